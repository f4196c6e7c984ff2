package es.selbezo.dgc.data.repository

import com.google.gson.Gson
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.RequestModificaBorradorModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaDeclaracionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.io.File
import java.io.FileOutputStream

/**
 * Implements the domain repository over ApiAEAT. Each call returns a ResponseServiceModel instead
 * of throwing. Failures come back as "KO" with a code whose last two digits mark the cause: 01
 * timeout, 02 no internet, 03 host, 04 anything else.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager
) :
    es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private lateinit var apiAEAT: ApiAEAT
    /**
     * Starts empty, so until it is assigned, the "REFRENTA" checks fail and responses fall back to
     * the cached www9 cookies.
     */
    private var cookies: String = ""

    override suspend fun consultaPresentacionSv(requestConsultaPresentacionModel: RequestConsultaPresentacionModel): ResponseServiceModel {
        try {

            // The cached www9 cookie value goes through addCookiesSgatIdUsrSede first and
            // addCookiesAppMovil second, since the inner call runs before the outer.
            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            // Stays empty unless the request carries spouse www6 cookies; getCookiesWithPartner
            // receives the empty string in that case.
            var cookiesWww6 = ""
            if (null != requestConsultaPresentacionModel.cookiesWww6Conyuge) {
                cookiesWww6 =
                    CookiesUtils.extraerValorCookiesWww6(requestConsultaPresentacionModel.cookiesWww6Conyuge)
            }
            usuarioTitularManager.getUsuarioTitular()
            val responseConsultaPresentacionModel = apiAEAT.consultaPresentacionSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaPresentacionSv",
                getCookiesWithPartner(cookies = cookiesWww9, cookiesWww6 = cookiesWww6),
                soapAction = soReduced,
                so = versionOs,
                appM = versionApp,
                appMv = versionCompilationCode,
                ejercicio = requestConsultaPresentacionModel.ejercicio,
                uuidDispositivo = requestConsultaPresentacionModel.idDispositivo,
                passwordDispositivo = requestConsultaPresentacionModel.password_dispositivo,
                nif = requestConsultaPresentacionModel.nifTitular,
                hashTitular = requestConsultaPresentacionModel.hashReferenciaTitular
            ).await()
                .toDomainModel()

            // The cache is read after the request, so the comparison below is against whatever is
            // cached at that point.
            val cookiesWww9Old = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesWwwCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9Old != cookiesWwwCompletas) {
                    responseConsultaPresentacionModel.cookies = cookiesWwwCompletas
                    cacheManager.saveCookiesWww9(cookiesWwwCompletas)
                }
            } else {
                responseConsultaPresentacionModel.cookies = cookiesWww9Old
            }

            // This runs only on the success path; a thrown exception skips it.
            saveCookiesSgatIdUsrSede()

            return responseConsultaPresentacionModel
        } catch (e: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25601",
                e.message.toString(), cookies = ""
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25602",
                e.message.toString(), cookies = ""
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25603",
                e.message.toString(), cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25604",
                e.message.toString(), cookies = ""
            )
        }
    }

    override suspend fun modificaBorradorSv(
        requestModificaBorradorModel: RequestModificaBorradorModel
    ): ResponseServiceModel {
        try {

            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            var cookiesWww6 = ""
            if (null != requestModificaBorradorModel.cookiesWww6Conyuge) {
                cookiesWww6 = CookiesUtils.extraerValorCookiesWww6(requestModificaBorradorModel.cookiesWww6Conyuge)
            }

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val responseModificaBorradorModel = apiAEAT.modificaBorradorSvAsync(
                url = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ModificaBorradorSv",
                cookies = getCookiesWithPartner(cookies = cookiesWww9, cookiesWww6 = cookiesWww6),
                soapAction = soReduced,
                so = versionOs,
                appM = versionApp,
                appMv = versionCompilationCode,
                ejercicio = requestModificaBorradorModel.ejercicio,
                modalidad = requestModificaBorradorModel.modalidad,
                timeSes = requestModificaBorradorModel.timeSES,
                iban = requestModificaBorradorModel.iban,
                aIglesia = requestModificaBorradorModel.asignacion_iglesia,
                aBlindado = requestModificaBorradorModel.asignacion_social,
                nifConyuge = requestModificaBorradorModel.nifConyuge,
                registro = requestModificaBorradorModel.registro,
                nif = usuarioTitular.nif,
                renta = usuarioTitular.hashReferencia,
                uuidDispositivo = idDispositivo,
                passwordDispositivo = passwordDispositivo
            ).await()
                .toDomainModel()

            val cookiesWww9Old = cacheManager.readCookiesWww9()
            // Same cookie refresh as in consultaPresentacionSv: the cache is updated only on
            // change, otherwise the cached value is returned.
            if (cookies.contains("REFRENTA")) {
                val cookiesWwwCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9Old != cookiesWwwCompletas) {
                    responseModificaBorradorModel.cookies = cookiesWwwCompletas
                    cacheManager.saveCookiesWww9(cookiesWwwCompletas)
                }
            } else {
                responseModificaBorradorModel.cookies = cookiesWww9Old
            }

            saveCookiesSgatIdUsrSede()

            return responseModificaBorradorModel
        } catch (e: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22901",
                e.message.toString(), cookies = ""
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22902",
                e.message.toString(), cookies = ""
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22903",
                e.message.toString(), cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22904",
                e.message.toString(), cookies = ""
            )
        }
    }

    override suspend fun previsualizaDeclaracionSv(
        requestPrevisualizaDeclaracionModel: RequestPrevisualizaDeclaracionModel
    ): ResponseServiceModel {
        try {

            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            var cookiesWww6 = ""
            if (null != requestPrevisualizaDeclaracionModel.cookiesWww6Conyuge) {
                cookiesWww6 = CookiesUtils.extraerValorCookiesWww6(
                    requestPrevisualizaDeclaracionModel.cookiesWww6Conyuge)
            }

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val responsePrevisualizaDeclaracion =
                apiAEAT.previsualizaDeclaracionSvAsync(
                    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PrevisualizaDeclaracionSv",
                    getCookiesWithPartner(
                        cookies = cookiesWww9, cookiesWww6 = cookiesWww6),
                    soapAction = soReduced,
                    so = versionOs,
                    appM = versionApp,
                    appMv = versionCompilationCode,
                    ejercicio = requestPrevisualizaDeclaracionModel.ejercicio,
                    modalidad = requestPrevisualizaDeclaracionModel.modalidad,
                    timeSes = requestPrevisualizaDeclaracionModel.timeSES,
                    nif = usuarioTitular.nif,
                    hashTitular = usuarioTitular.hashReferencia,
                    uuidDispositivo = idDispositivo,
                    passwordDispositivo = passwordDispositivo
                ).await()

            // This runs before the content-type branch, so it happens for both the JSON error
            // reply and the PDF.
            saveCookiesSgatIdUsrSede()

            // A JSON body carries an error response; anything else is the PDF itself
            if (responsePrevisualizaDeclaracion.contentType()!!.subtype == "json") {
                val errorPrevisualizaDeclaracion =
                    Gson().fromJson(responsePrevisualizaDeclaracion.charStream(),
                    ApiResponseServiceModel::class.java).toDomainModel()
                return errorPrevisualizaDeclaracion
            } else {
                // The whole body is read into memory before it is written to disk.
                val bytes = responsePrevisualizaDeclaracion.bytes()
                // FileOutputStream replaces any earlier temporal.pdf in ruta, so each preview
                // overwrites the previous one.
                val fileOutputStream =
                    FileOutputStream(
                        File(requestPrevisualizaDeclaracionModel.ruta,
                            "temporal.pdf"))
                fileOutputStream.write(bytes)
                // A new File for the same name is built only to report its absolute path back as
                // rutaDescarga.
                val rutaDescarga = File(requestPrevisualizaDeclaracionModel.ruta,
                    "temporal.pdf").absolutePath

                val cookiesWww9Old = cacheManager.readCookiesWww9()

                if (cookies.contains("REFRENTA")) {
                    val cookiesWwwCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                    if (cookiesWww9Old != cookiesWwwCompletas) {
                        cacheManager.saveCookiesWww9(cookiesWwwCompletas)
                    }
                    // Here the response carries the cookies field itself, not the extracted
                    // complete www9 cookies saved above.
                    return ResponseServiceModel(
                        "OK",
                        rutaDescarga = rutaDescarga, cookies = cookies
                    )
                } else {
                    return ResponseServiceModel(
                        "OK",
                        rutaDescarga = rutaDescarga, cookies = cookiesWww9Old
                    )
                }
            }
        } catch (e: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23001",
                e.message.toString(), cookies = ""
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23002",
                e.message.toString(), cookies = ""
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23003",
                e.message.toString(), cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "23004",
                e.message.toString(), cookies = ""
            )
        }
    }

}
