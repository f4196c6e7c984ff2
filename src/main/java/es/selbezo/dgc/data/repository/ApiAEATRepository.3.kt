package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestConsultaCasillaModel
import es.selbezo.dgc.domain.model.RequestConsultaDispositivosModel
import es.selbezo.dgc.domain.model.RequestDeclaracionesAnterioresModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository as IApiAEATRepository

class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager
) : IApiAEATRepository {

    /**
     * If this is read before it is assigned, Kotlin throws UninitializedPropertyAccessException,
     * which the catch-all below turns into the "04" error code.
     */
    private lateinit var apiAEAT: ApiAEAT

    //Endpoints Apache
    companion object {
        private const val APACHE_URL = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"
        private const val APACHE_URL_WWW_12 =
            "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"
        private const val CONSULTA_DISPOSITIVOS_SV = "ConsultaDispositivosSv"
        private const val CONSULTA_CASILLA_SV = "ConsultaCasillaSv"
        private const val DECLARACIONES_SV = "DeclaracionesSv"
    }

    /**
     * Only the "REFRENTA" checks read this field; while it lacks that marker, the www9 cache is
     * left as it was.
     */
    private var cookies: String = ""

    //Consulta dispositivos
    override suspend fun consultaDispositivosSv(
        requestConsultaDispositivosModel: RequestConsultaDispositivosModel
    ): ResponseServiceModel {
        try {
            val readCookiesWww9 = cacheManager.readCookiesWww9()
            val sgatCookies =
                addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(readCookiesWww9))
                )
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val consultaDispositivosSvCallResponseModel =
                apiAEAT.consultaDispositivosSvAsync(
                    urlApi = "$APACHE_URL$CONSULTA_DISPOSITIVOS_SV",
                    cookies = sgatCookies,
                    soReducido = this.getSoReduced(),
                    soVersion = getVersionOs(),
                    appVersion = getVersionApp(),
                    idPlataforma = getVersionCompilationCode(),
                    nifNie = usuarioTitular.nif,
                    hash = usuarioTitular.hashReferencia,
                    idDispositivo = requestConsultaDispositivosModel.idDispositivo,
                    password = requestConsultaDispositivosModel.passwordDispositivo
                ).await().toDomainModel()

            val cookiesPrevias = readCookiesWww9
            // The www9 cache is rewritten only when the cookies carry "REFRENTA" and the full
            // cookie string differs from what was read before the call, which avoids a redundant
            // save.
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas =
                    CookiesUtils.extraerCookiesCompletasWww9(
                        cookies
                    )

                if (cookiesPrevias != cookiesCompletas) {
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            }

            // This runs only after a successful await; any exception skips it and returns a KO
            // model.
            saveCookiesSgatIdUsrSede()

            return consultaDispositivosSvCallResponseModel

        } catch (e: TimeoutException) {
            // A null message becomes the literal string "null" through toString().
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "21701",
                message = e.message.toString(),
                cookies = ""
            )

        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "21702",
                message = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "21703",
                message = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "21704",
                message = e.message.toString(),
                cookies = ""
            )
        }
    }

    //Consulta casilla
    override suspend fun consultaCasillaSv(requestConsultaCasillaModel: RequestConsultaCasillaModel): ResponseServiceModel {
        return try {
            // This endpoint takes its cookies from the request's www12 value rather than the www9
            // cache, and it never writes the www9 cache.
            val sgatCookies = addCookiesAppMovil(
                addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww12(requestConsultaCasillaModel.cookiesWww12))
            )
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val consultaCasillaSvCallResponseModel = apiAEAT.consultaCasillaSvAsync(
                urlApi = "$APACHE_URL_WWW_12$CONSULTA_CASILLA_SV",
                cookies = sgatCookies,
                soReducido = this.getSoReduced(),
                soVersion = getVersionOs(),
                appVersion = getVersionApp(),
                idPlataforma = getVersionCompilationCode(),
                idDispositivo = requestConsultaCasillaModel.id_dispositivo,
                password = requestConsultaCasillaModel.password,
                nifNie = usuarioTitular.nif,
                hash = usuarioTitular.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            consultaCasillaSvCallResponseModel
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "24301",
                message = e.message.toString(),
                cookies = ""
            )

        } catch (e: NoInternetException) {
            ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "24302",
                message = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "24303",
                message = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "24304",
                message = e.message.toString(),
                cookies = ""
            )
        }
    }

    //Consulta declaraciones anteriores
    override suspend fun declaracionesAnterioresSv(requestDeclaracionesAnterioresModel: RequestDeclaracionesAnterioresModel): ResponseServiceModel {
        try {
            val readCookiesWww9 = cacheManager.readCookiesWww9()
            val sgatCookies =
                addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(readCookiesWww9))
                )
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val declaracionesAnterioresSvCallResponseModel =
                apiAEAT.declaracionesAnterioresSvAsync(
                    urlApi = "${APACHE_URL}$DECLARACIONES_SV",
                    cookies = sgatCookies,
                    soReducido = this.getSoReduced(),
                    soVersion = getVersionOs(),
                    appVersion = getVersionApp(),
                    idPlataforma = getVersionCompilationCode(),
                    ejercicio = requestDeclaracionesAnterioresModel.ejercicio,
                    nifNie = usuarioTitular.nif,
                    hash = usuarioTitular.hashReferencia,
                    idDispositivo = this.getIdDispositivo(),
                    password = this.getPasswordDispositivo()
                ).await().toDomainModel()

            // The cache is read again after the call, so the comparison sees any value stored
            // while the request was awaited.
            val cookiesGuardadas = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas =
                    CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (cookiesGuardadas != cookiesCompletas) {
                    declaracionesAnterioresSvCallResponseModel.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                // Without "REFRENTA", the caller gets the stored www9 cookies on the response.
                declaracionesAnterioresSvCallResponseModel.cookies = cookiesGuardadas
            }
            saveCookiesSgatIdUsrSede()

            return declaracionesAnterioresSvCallResponseModel

        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "22601",
                message = e.message.toString(),
                cookies = ""
            )

        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "22602",
                message = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "22603",
                message = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                result = "KO",
                error = "N",
                code = "22604",
                message = e.message.toString(),
                cookies = ""
            )
        }
    }

}
