package es.selbezo.dgc.data.repository

import com.google.gson.Gson
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestRenovacionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestConsultaExpedientes
import es.selbezo.dgc.domain.repository.ApiAEATRepository as DomainApiAEATRepository
import java.util.Locale

// Remote calls for authentication, reference renewal and expedient listing, plus a cookie helper.
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager,
    private val locale: Locale
) : DomainApiAEATRepository {

    private lateinit var apiAEAT: ApiAEAT

    private var cookies: String = ""

    private var acceptLanguage: String? = null

    override suspend fun autenticaDniNieContraste(autenticaDniNieContrasteModel: RequestAutenticaDniNieContrasteModel): ResponseServiceModel {
        return try {
            var fecha = autenticaDniNieContrasteModel.FECHA ?: ""
            var soporte = autenticaDniNieContrasteModel.SOPORTE ?: ""

            if (fecha == "" && soporte == "") {
                return ResponseServiceModel(
                    error = "KO",
                    numeroVersion = "N",
                    descError = "20904",
                    descErrorDetallado = "",
                    cookies = ""
                )
            }

            var cookiesWww9 = ""
            if (autenticaDniNieContrasteModel.isWww9Domain)
                cookiesWww9 = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())

            val cookiesPeticion = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookiesWww9))

            var url =
                "https://www2.agenciatributaria.gob.es/wlpl/BUCV-JDIT/AutenticaDniNieContrasteh?ref=%2Fwlpl%2FMOVI-AEAT%2FAccesoW12Sv&msg=01"
            if (autenticaDniNieContrasteModel.isWww9Domain)
                url = url.replace(
                    "https://www2.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )

            val apiResponseServiceModelObservable = apiAEAT.autenticaDniNieContrasteAsync(
                url,
                cookiesPeticion,
                autenticaDniNieContrasteModel.NIF.toUpperCase(locale),
                fecha,
                soporte.toUpperCase(locale),
                autenticaDniNieContrasteModel.botonAutenticacionDebil,
                autenticaDniNieContrasteModel.APP,
                autenticaDniNieContrasteModel.modo,
                autenticaDniNieContrasteModel.AZUL ?: "",
                autenticaDniNieContrasteModel.FECHANIE ?: ""
            ).await()

            if (!autenticaDniNieContrasteModel.isConyugeHijo)
                saveCookiesSgatIdUsrSede()

            try {
                val apiResponseServiceModel =
                    Gson().fromJson(
                        apiResponseServiceModelObservable.string(),
                        ApiResponseServiceModel::class.java
                    )
                apiResponseServiceModel.toDomainModel()
            } catch (e: Exception) {
                var responseWww2 = ResponseServiceModel(
                    error = "OK",
                    cookies = cookies
                )
                responseWww2
            }

        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "20901",
                descErrorDetallado = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "20902",
                descErrorDetallado = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "20903",
                descErrorDetallado = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "20904",
                descErrorDetallado = exception.message.toString(),
                cookies = ""
            )
        }
    }

    private fun concatenateCookies(cookies: String, filtro: String): String {
        var cookiesConcatenadas = "sgat-language=$acceptLanguage"
        if (cookies.contains(filtro))
            cookiesConcatenadas = "$cookiesConcatenadas; $cookies"

        return cookiesConcatenadas
    }

    override suspend fun renovacionReferenciaSv(requestRenovacionReferenciaModel: RequestRenovacionReferenciaModel): ResponseServiceModel {
        return try {

            val cookiesPeticion = addCookiesAppMovil(
                addCookiesSgatIdUsrSede(
                    concatenateCookies(
                        CookiesUtils.extraerValorCookiesWww12(requestRenovacionReferenciaModel.cookiesWww12),
                        "WWW12"
                    )
                )
            )

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val apiResponseServiceModelObservable = apiAEAT.renovacionReferenciaSvAsync(
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/RenovacionReferenciaSv",
                cookiesPeticion,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestRenovacionReferenciaModel.id_dispositivo,
                requestRenovacionReferenciaModel.password_dispositivo,
                requestRenovacionReferenciaModel.hashReferencia_caducada,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            ).await()

            val apiResponseServiceModel = apiResponseServiceModelObservable.run { toDomainModel() }

            saveCookiesSgatIdUsrSede()

            apiResponseServiceModel
        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "21101",
                descErrorDetallado = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "21102",
                descErrorDetallado = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "21103",
                descErrorDetallado = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "21104",
                descErrorDetallado = exception.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun listarExpedApp(requestConsultaExpedientes: RequestConsultaExpedientes): ResponseServiceModel {
        return try {
            val cookiesPeticion = addCookiesAppMovil(
                addCookiesSgatIdUsrSede(
                    CookiesUtils.extraerValorCookiesWww9(
                        cacheManager.readCookiesWww9()
                    )
                )
            )

            val apiResponseServiceModelObservable = apiAEAT.listarExpedAppAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/ListarExpedAppVlt",
                cookiesPeticion,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestConsultaExpedientes.ejercicio
            ).await()

            val apiResponseServiceModel = apiResponseServiceModelObservable.run { toDomainModel() }

            val cookies = cacheManager.readCookiesWww9()

            if (this.cookies.contains("REFRENTA")) {
                val newCookies = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)
                if (cookies != newCookies) {
                    apiResponseServiceModel.cookies = newCookies
                    cacheManager.saveCookiesWww9(newCookies)
                }
            } else {
                apiResponseServiceModel.cookies = cookies
            }

            saveCookiesSgatIdUsrSede()

            apiResponseServiceModel

        } catch (timeoutException: TimeoutException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "25301",
                descErrorDetallado = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "25302",
                descErrorDetallado = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "25303",
                descErrorDetallado = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                error = "KO",
                numeroVersion = "N",
                descError = "25304",
                descErrorDetallado = exception.message.toString(),
                cookies = ""
            )
        }
    }

}
