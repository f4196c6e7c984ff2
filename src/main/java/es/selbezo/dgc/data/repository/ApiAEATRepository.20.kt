package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestConsultaTareasPendientesModel
import es.selbezo.dgc.domain.model.RequestFirmaBasicaAppModel
import es.selbezo.dgc.domain.model.RequestSvPortafirmasAppModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

// Suspend calls to the AEAT services (pending tasks, portafirmas and basic signing),
// each mapping failures to an error response.
class ApiAEATRepository(
    private val cacheManager: CacheManager
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private lateinit var apiAEAT: ApiAEAT
    private var cookies: String = ""

    /**
     * The error code is 27 + service digit (1 here) + cause: 01 timeout, 02 no connection, 03
     * host, 04 anything else. The specific exceptions must be caught before Exception, or they
     * would all fall into 04.
     */
    override suspend fun consultaTareasPendientes(requestConsultaTareasPendientesModel: RequestConsultaTareasPendientesModel): ResponseServiceModel = try{
        // This local hides the `cookies` field, so the combined string goes only to this request.
        val cookies = addCookiesAppMovil(
            addCookiesSgatIdUsrSede(
            ""
        ))
        apiAEAT.consultaTareasPendientesSvAsync(
            url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaTareasPendientesSv",
            cookies = cookies,
            soReduzido = getSoReduced(),
            versionOS = getVersionOs(),
            versionApp = getVersionApp(),
            device = requestConsultaTareasPendientesModel.id_dispositivo,
            versionComp = requestConsultaTareasPendientesModel.password_dispositivo,
            identifier = requestConsultaTareasPendientesModel.nifTitular
        ).await().toDomainModel().also {
            // This runs only after the response has been awaited and mapped. On any exception the
            // session cookies are not saved.
            saveCookiesSgatIdUsrSede()
        }
    } catch (exception: TimeoutException) {
        // A null exception message becomes the text "null" through toString().
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27101",
            exception.message.toString(),
            null,
            ""
        )
    } catch (exception: NoInternetException) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27102",
            exception.message.toString(),
            null,
            ""
        )
    } catch (exception: HostException) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27103",
            exception.message.toString(),
            null,
            ""
        )
    } catch (exception: Exception) {
        ResponseServiceModel(
            "KO",
            "N",
            null,
            "27104",
            exception.message.toString(),
            null,
            ""
        )
    }

    override suspend fun svPortafirmasApp(requestSvPortafirmasAppModel: RequestSvPortafirmasAppModel): ResponseServiceModel {
        // The cached value is read inside the try, so a failing cache read is reported as 27204
        // rather than thrown.
        var cookieWww6: String? = null
        return try{
            cookieWww6 = cacheManager.readCookiesWww6()
            apiAEAT.svPortafirmasAppAsync(
                url = "https://www6.agenciatributaria.gob.es/wlpl/EXPE-APLI/portafirmas/SvPortafirmasApp",
                cookies = addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(
                        concatenateCookies(
                            CookiesUtils.extraerValorCookiesWww6(
                                cookieWww6
                            ),
                            "pin24"
                        )
                    )
                ),
                fEstado = requestSvPortafirmasAppModel.fEstado
            ).await().toDomainModel().apply {
                // Inside apply, a bare `cookies` is the response's property. The repository's own
                // string has to be named through this@ApiAEATRepository.
                if (this@ApiAEATRepository.cookies.contains("pin24H")) {
                    val cookiesWww6 = CookiesUtils.extraerCookiesCompletasWww6(this@ApiAEATRepository.cookies)
                    // The cache is written only when the extracted www6 cookies differ from the
                    // cached value, so an unchanged session costs no write.
                    if (cookieWww6 != cookiesWww6) {
                        cookies = cookiesWww6
                        cacheManager.saveCookiesWww6(cookiesWww6)
                    }
                } else {
                    // Without "pin24H", the response carries the cached www6 value, which may be
                    // null.
                    cookies = cookieWww6
                }
            }.also {
                saveCookiesSgatIdUsrSede()
            }
        } catch (exception: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27201",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27202",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27203",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27204",
                exception.message.toString(),
                null,
                ""
            )
        }
    }

    /**
     * This variant sends no cached www6 cookies. It uses the same 27201–27204 codes as
     * svPortafirmasApp, so callers cannot tell the two apart by code.
     */
    override suspend fun svPortafirmasAppConCertificado(requestSvPortafirmasAppModel: RequestSvPortafirmasAppModel): ResponseServiceModel
            = try{
                // A Retrofit built per call for the given certificate is used here instead of the
                // shared apiAEAT instance.
                createRetrofitWithCertificate(
                    requestSvPortafirmasAppModel.certificadoSoftware,
                    requestSvPortafirmasAppModel.certificadoNfc,
                    requestSvPortafirmasAppModel.isCertificadoSoftware,
                ).create(ApiAEAT::class.java)
                    .svPortafirmasAppAsync(
                        url = "https://www6.agenciatributaria.gob.es/wlpl/EXPE-APLI/portafirmas/SvPortafirmasApp".replace(
                            "https://www6.agenciatributaria.gob.es/",
                            "https://www1.agenciatributaria.gob.es/"
                        ),
                        cookies = addCookiesAppMovil(
                            addCookiesSgatIdUsrSede(
                            ""
                        )),
                        fEstado = requestSvPortafirmasAppModel.fEstado
                    ).await().toDomainModel().also {
                        saveCookiesSgatIdUsrSede()
                    }
            } catch (exception: TimeoutException) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27201",
                    exception.message.toString(),
                    null,
                    ""
                )
            } catch (exception: NoInternetException) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27202",
                    exception.message.toString(),
                    null,
                    ""
                )
            } catch (exception: HostException) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27203",
                    exception.message.toString(),
                    null,
                    ""
                )
            } catch (exception: Exception) {
                ResponseServiceModel(
                    "KO",
                    "N",
                    null,
                    "27204",
                    exception.message.toString(),
                    null,
                    ""
                )
            }

    /**
     * This follows the same cookie handling as svPortafirmasApp, but the URL comes from the
     * request and errors use 273xx.
     */
    override suspend fun firmaBasicaAppSv(requestFirmaBasicaAppModel: RequestFirmaBasicaAppModel): ResponseServiceModel {
        var cookieWww6: String? = null
        return try{
            // This read is inside the try, so a cache failure maps to 27304.
            cookieWww6 = cacheManager.readCookiesWww6()
            apiAEAT.firmaBasicaAppSvAsync(
                url = requestFirmaBasicaAppModel.urlFirma,
                cookies = addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(
                        concatenateCookies(
                            CookiesUtils.extraerValorCookiesWww6(
                                cookieWww6
                            ),
                            "pin24"
                        )
                    )
                )
            ).await().toDomainModel().apply {
                // The www6 cookies are extracted and cached only when the shared cookie string
                // contains "pin24H".
                if (this@ApiAEATRepository.cookies.contains("pin24H")) {
                    val cookiesWww6 = CookiesUtils.extraerCookiesCompletasWww6(this@ApiAEATRepository.cookies)
                    if (cookieWww6 != cookiesWww6) {
                        cookies = cookiesWww6
                        cacheManager.saveCookiesWww6(cookiesWww6)
                    }
                } else {
                    cookies = cookieWww6
                }
            }.also {
                // This is skipped when the call throws, so a failed signing leaves the saved
                // session cookies untouched.
                saveCookiesSgatIdUsrSede()
            }
        } catch (exception: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27301",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27302",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27303",
                exception.message.toString(),
                null,
                ""
            )
        } catch (exception: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                null,
                "27304",
                exception.message.toString(),
                null,
                ""
            )
        }
    }

}
