package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.model.requests.RequestControlAcceso
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil

// Repository that calls the ApiAEAT service and keeps the session cookies up to date.
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager,
) :
    es.selbezo.dgc.domain.repository.ApiAEATRepository {
    /**
     * Compared against "REFRENTA" after each www9 call. While it does not contain that marker,
     * responses carry the cached www9 cookies unchanged.
     */
    private var cookies: String = ""
    /**
     * Used before it is set, this throws UninitializedPropertyAccessException. The generic catch
     * turns that into a "KO" response with the xx04 code instead of a crash.
     */
    private lateinit var apiAEAT: ApiAEAT

    /**
     * Error codes are the method prefix plus the failure kind: 01 timeout, 02 no internet, 03
     * host, 04 anything else. This method uses 264.
     */
    override suspend fun isRatificadoJson(requestCheckRatificacionDomicilio: RequestCheckRatificacionDomicilio): ResponseServiceModel {
        try {
            //Se extraen las cookies guardadas y se les añaden las del sgtidusr y appmovil
            var cookiesWWW9 =
                addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))

            //Se añaden las cookies dadas por el usuario
            if (requestCheckRatificacionDomicilio.idsAdicionales != "") {
                // The user's extra ids may yield no cookies at all. In that case the header is
                // left as built from the cache.
                val cookiesIdsAdicionales =
                    CookiesUtils.extraerValorCookiesIdsAdicionales(requestCheckRatificacionDomicilio.idsAdicionales)
                if (cookiesIdsAdicionales.isNotEmpty()) {
                    // The "; " separator is added only between two non-empty parts, so "A=1" plus
                    // "B=2" gives "A=1; B=2", and "" plus "B=2" gives "B=2".
                    cookiesWWW9 += if (cookiesWWW9 != "") {
                        "; $cookiesIdsAdicionales"
                    } else {
                        cookiesIdsAdicionales
                    }
                }
            }

            // Failures raised by await() land in the catches below, so this method returns a "KO"
            // model instead of throwing.
            val service = apiAEAT.isRatificadoJsonAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/TOAG-JDIT/IsRatificadoJson",
                cookiesWWW9,
                requestCheckRatificacionDomicilio.APP,
                requestCheckRatificacionDomicilio.ejercicio,
                requestCheckRatificacionDomicilio.id_elemento,
                requestCheckRatificacionDomicilio.expediente
            ).await()

            //Seteamos nuevas cookies
            val responseServiceModel = service.toDomainModel()

            // The cache is read after the call, so the fallback reflects anything stored during
            // it.
            val cookiesTemp = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                // The cache is written only when the value differs from what is already stored.
                if (cookiesTemp != cookiesCompletas) {
                    responseServiceModel.cookies = cookiesCompletas
                    // Spouse requests still get the new cookies in the response, but they never
                    // overwrite the cached www9 cookies.
                    if (!requestCheckRatificacionDomicilio.isConyuge) {
                        cacheManager.saveCookiesWww9(cookiesCompletas)
                    }
                }
            } else {
                responseServiceModel.cookies = cookiesTemp
            }

            // Guardamos las cookies de sgtidUsr de la sede
            if (!requestCheckRatificacionDomicilio.isConyuge) {
                // Spouse requests also skip storing the sgtidUsr cookies.
                saveCookiesSgatIdUsrSede()
            }

            return responseServiceModel
        } catch (e: TimeoutException) {
            // A null exception message becomes the literal text "null" through toString().
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26401",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26402",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26403",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: Exception) {
            // This must stay the last catch. Placed earlier, it would take the timeout, network
            // and host cases and their specific codes.
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "26404",
                e.message.toString(),
                null,
                "",
                null
            )
        }
    }

    /**
     * Error codes use the prefix 241. Unlike isRatificadoJson, this method always saves the
     * cookies, with no spouse check.
     */
    override suspend fun estadoCivilSv(
        requestEstadoCivil: RequestEstadoCivil
    ): ResponseServiceModel {
        try {
            //Se extraen las cookies guardadas y se les añaden las del sgtidusr y appmovil
            val cookiesWWW9 =
                addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))
            // The NIF and reference hash come from the stored titular user, not from the request.
            val usuarioTitular: UserWithReferenceModel = usuarioTitularManager.usuarioTitular
            val so = getSoReduced()
            val version = getVersionOs()
            val versionApp = getVersionApp()
            val versionCompilation = getVersionCompilationCode()
            val ejercicio = requestEstadoCivil.ejercicio
            val service = apiAEAT.estadoCivilSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/EstadoCivilSv",
                cookiesWWW9,
                so,
                version,
                versionApp,
                versionCompilation,
                requestEstadoCivil.id_dispositivo,
                requestEstadoCivil.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                ejercicio
            ).await()
            //Seteamos nuevas cookies
            val responseServiceModel = service.toDomainModel()
            val cookiesTemp = cacheManager.readCookiesWww9()
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesTemp != cookiesCompletas) {
                    responseServiceModel.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                responseServiceModel.cookies = cookiesTemp
            }
            // Guardamos las cookies de sgtidUsr de la sede
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24101",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24102",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24103",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24104",
                e.message.toString(),
                null,
                "",
                null
            )
        }
    }

    /**
     * Error codes use the prefix 244. The call goes to www2 and starts without any cached www9
     * cookies.
     */
    override suspend fun controlAccesoSv(
        requestControlAcceso: RequestControlAcceso
    ): ResponseServiceModel {
        try {
            //Se añaden las cookies de sgtidUsr y appmovil
            val cookiesWWW9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val service = apiAEAT.controlAccesoSvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ControlAccesoSv",
                cookiesWWW9,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestControlAcceso.id_dispositivo,
                requestControlAcceso.password_dispositivo,
                requestControlAcceso.titular,
                requestControlAcceso.hashReferenciaTitular,
                requestControlAcceso.codigoServicio,
                requestControlAcceso.ejercicio
            ).await()

            val responseServiceModel = service.toDomainModel()

            // Guardamos las cookies de sgtidUsr de la sede
            saveCookiesSgatIdUsrSede()

            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24401",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24402",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24403",
                e.message.toString(),
                null,
                "",
                null
            )
        } catch (e: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "24404",
                e.message.toString(),
                null,
                "",
                null
            )
        }
    }
}
