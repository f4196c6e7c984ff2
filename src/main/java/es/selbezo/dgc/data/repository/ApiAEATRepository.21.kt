package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestFirmaBasicaAppModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

/**
 * Implements the domain repository of the same name. Each call returns a ResponseServiceModel
 * instead of throwing. Failures become "KO"/"N" with a debugInfo code whose last two digits give
 * the cause: 01 timeout, 02 no internet, 03 host, 04 anything else.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val preferencesManager: PreferencesManager,
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private lateinit var apiAEAT: ApiAEAT

    /**
     * Nullable. validarClaveMovil copies it into its response as is, so a null here reaches the
     * caller as null.
     */
    private var cookies: String? = null

    override suspend fun firmaBasicaAppSvConCertificado(requestFirmaBasicaAppModel: RequestFirmaBasicaAppModel): ResponseServiceModel {
        return try {
            // A client is built for every call from the request's certificate data, so this method
            // does not use the shared apiAEAT field.
            val retrofit = createRetrofitWithCertificate(
                requestFirmaBasicaAppModel.certificadoSoftware,
                requestFirmaBasicaAppModel.certificadoNfc,
                requestFirmaBasicaAppModel.isCertificadoSoftware
            )
            val api = retrofit.create(ApiAEAT::class.java)

            // Starts from an empty string because, unlike the Clave Móvil calls, this request
            // carries no www12 or www9 cookies of its own.
            var cookiesValue = addCookiesSgatIdUsrSede("")
            cookiesValue = addCookiesAppMovil(cookiesValue)

            val response = api.firmaBasicaAppSvAsync(
                requestFirmaBasicaAppModel.urlFirma,
                cookiesValue
            ).await()
            val responseModel = response.toDomainModel()

            // Runs only after the response has been mapped, so a failed call never saves session
            // cookies.
            saveCookiesSgatIdUsrSede()

            responseModel
        } catch (timeoutException: TimeoutException) {
            // The specific exception types must stay ahead of the Exception catch, which would
            // otherwise absorb them as 27304. A null message becomes the text "null" through
            // toString().
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "27301",
                mensajeError = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "27302",
                mensajeError = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "27303",
                mensajeError = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "27304",
                mensajeError = exception.message.toString(),
                cookies = ""
            )
        }

    }


    override suspend fun obtenerClaveMovil(requestObtenerClaveMovilModel: RequestObtenerClaveMovilModel): ResponseServiceModel {
        return try {
            // Read before the branch, although only the challenge path uses it.
            val idadicionales = preferencesManager.preferences.getPreferencesActiveUserModel().idadicionales
            // run returns the builder itself, so cookiesBuilder is a StringBuilder. Pairs are
            // joined with "; ", for example "a=1; b=2; c=3".
            val cookiesBuilder = StringBuilder().run {
                if (!requestObtenerClaveMovilModel.isIdsAdicionalesDesafio) {
                    append(
                        CookiesUtils.extraerValorCookiesWww12(
                            requestObtenerClaveMovilModel.cookiesWww12
                        )
                    )
                } else {
                    append(
                        CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(
                            requestObtenerClaveMovilModel.idsAdicionalesDesafio
                        )
                    )
                    append("; ")
                    append(
                        CookiesUtils.extraerValorCookiesWww9(
                            cacheManager.readCookiesWww9()
                        )
                    )
                    // The third pair is added only when the stored value is non-empty, which
                    // avoids a trailing "; ".
                    if (idadicionales != "") {
                        append(
                            "; " + CookiesUtils.extraerValorCookiesIdsAdicionales(
                                idadicionales
                            )
                        )
                    }
                }
                this
            }

            // The session and app cookies are added after the request-specific ones, so they come
            // last in the header.
            var cookiesValue =
                addCookiesSgatIdUsrSede(cookiesBuilder.toString())
            cookiesValue =
                addCookiesAppMovil(cookiesValue)

            var urlService =
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovil"
            // The additional-ids challenge is served from the www9 host
            if (requestObtenerClaveMovilModel.isIdsAdicionalesDesafio) {
                // The replace matches only this exact prefix. If the literal above is given
                // another host, the request silently stays on that host.
                urlService = urlService.replace(
                    "https://www12.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )
            }
            val response = apiAEAT.obtenerClaveMovilAsync(
                urlService,
                cookiesValue
            )
            val resultResponse = response.await()

            val responseModel = resultResponse.toDomainModel()

            // As in the signing call, cookies are saved only after a successful mapping. The
            // exception paths skip this.
            saveCookiesSgatIdUsrSede()

            responseModel
        } catch (timeoutException: TimeoutException) {
            // Codes 281xx belong to obtenerClaveMovil. 282xx belong to validarClaveMovil and 273xx
            // to the signing call.
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28101",
                mensajeError = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28102",
                mensajeError = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28103",
                mensajeError = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28104",
                mensajeError = exception.message.toString(),
                cookies = ""
            )
        }
    }


    override suspend fun validarClaveMovil(requestValidarClaveMovilModel: RequestValidarClaveMovilModel): ResponseServiceModel {
        return try {
            // Cookies are built the same way as in obtenerClaveMovil. Any change to that format
            // has to be made in both places.
            val idadicionales = preferencesManager.preferences.getPreferencesActiveUserModel().idadicionales
            val cookiesBuilder = StringBuilder().run {
                if (!requestValidarClaveMovilModel.isIdsAdicionalesDesafio) {
                    append(
                        CookiesUtils.extraerValorCookiesWww12(
                            requestValidarClaveMovilModel.cookiesWww12
                        )
                    )
                } else {
                    append(
                        CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(
                            requestValidarClaveMovilModel.idsAdicionalesDesafio
                        )
                    )
                    append("; ")
                    append(
                        CookiesUtils.extraerValorCookiesWww9(
                            cacheManager.readCookiesWww9()
                        )
                    )
                    if (idadicionales != "") {
                        append(
                            "; " + CookiesUtils.extraerValorCookiesIdsAdicionales(
                                idadicionales
                            )
                        )
                    }
                }
                this
            }

            var cookiesValue =
                addCookiesSgatIdUsrSede(cookiesBuilder.toString())
            cookiesValue =
                addCookiesAppMovil(cookiesValue)

            var urlService =
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ValidarClaveMovil"
            // The additional-ids challenge is served from the www9 host
            if (requestValidarClaveMovilModel.isIdsAdicionalesDesafio) {
                urlService = urlService.replace(
                    "https://www12.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )
            }
            val response =
                apiAEAT.validarClaveMovilAsync(
                    urlService,
                    cookiesValue,
                    requestValidarClaveMovilModel.tokenClaveMovil
                )
            val resultResponse = response.await()

            val responseModel = resultResponse.toDomainModel()
            responseModel.cookies = cookies

            saveCookiesSgatIdUsrSede()

            responseModel
        } catch (timeoutException: TimeoutException) {
            // The catches keep the same order and message handling as the other two methods.
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28201",
                mensajeError = timeoutException.message.toString(),
                cookies = ""
            )
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28202",
                mensajeError = noInternetException.message.toString(),
                cookies = ""
            )
        } catch (hostException: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28203",
                mensajeError = hostException.message.toString(),
                cookies = ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                debugInfo = "28204",
                mensajeError = exception.message.toString(),
                cookies = ""
            )
        }
    }

}
