package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestModificaDatosBorradorModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

/**
 * Every public call returns a `ResponseServiceModel`. Failures come back as `resultado = "KO"`
 * with a service-specific code instead of an exception.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager
): es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Reading this before it is assigned throws, and each service turns that into its suffix-04
     * error.
     */
    private lateinit var apiAEAT: ApiAEAT
    private var cookies: String = ""

    override suspend fun modificaDatosBorradorSv(
        requestModificaDatosBorradorModel: RequestModificaDatosBorradorModel
    ): ResponseServiceModel {
        try {
            var cookiesFinales = ""

            //Se añaden las cookies guardadas de www9, las de sede y las de la app móvil
            cookiesFinales = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            // Order of the header is www9 values first, then sede, then app cookies. Additional
            // cookies are appended last.
            cookiesFinales = addCookiesSgatIdUsrSede(cookiesFinales)
            cookiesFinales = addCookiesAppMovil(cookiesFinales)

            //Si se pasan cookies adicionales se extraen sus valores
            if (requestModificaDatosBorradorModel.cookiesIdsAdicionales != null) {
                val cookiesIdsInventadas =
                    CookiesUtils.extraerValorCookiesIdsAdicionales(requestModificaDatosBorradorModel.cookiesIdsAdicionales)
                if (cookiesIdsInventadas.isNotEmpty()) {
                    // Joins with "; " only when something precedes it, so no leading separator
                    // appears. For example, "A=1" plus "B=2" gives "A=1; B=2", while "" plus "B=2"
                    // gives "B=2".
                    if (cookiesFinales == "") {
                        cookiesFinales += cookiesIdsInventadas
                    } else {
                        cookiesFinales += "; $cookiesIdsInventadas"
                    }
                }
            }

            // The holder is fetched twice, once for the NIF and once for the hash. Both values
            // must belong to the same user.
            val response = apiAEAT.modificaDatosBorradorSvAsync( urlService = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ModificaDatosBorradorSv",
                cookies =  cookiesFinales, sonoReduced = getSoReduced(), versionOs = getVersionOs(), versionApp = getVersionApp(),
                versionCompilationCode = getVersionCompilationCode(), nifTitular = getUsuarioTitular().nif,
                hashReferencia = getUsuarioTitular().hashReferencia, idDispositivo = getIdDispositivo(),
                passwordDispositivo = getPasswordDispositivo(), ejercicio = requestModificaDatosBorradorModel.ejercicio,
                paramCualTitular = requestModificaDatosBorradorModel.cualTitular, paramTimeSES = requestModificaDatosBorradorModel.timeSES,
                paramIban = requestModificaDatosBorradorModel.iban, paramAsignacion_iglesia = requestModificaDatosBorradorModel.asignacion_iglesia,
                paramAsignacion_social = requestModificaDatosBorradorModel.asignacion_social, paramTipoPago = requestModificaDatosBorradorModel.tipoPago,
                paramFraccionado = requestModificaDatosBorradorModel.fraccionado, paramNifConyuge = requestModificaDatosBorradorModel.nifConyuge
            ).await()
            // Conversion happens only after `await` succeeds. A failed request goes straight to
            // the catch clauses, and no cookies are saved.
            val serviceResponseConverted = response.toDomainModel()

            //Se guardan las cookies de www9
            val cookiesPrevias = cacheManager.readCookiesWww9()
            // Only when `cookies` contains "REFRENTA" are the complete www9 cookies cached again,
            // and only if they differ from the cached ones. In that case the response gets no
            // cookies at all. While `cookies` is empty, the else branch runs and the response
            // carries the previously cached www9 cookies.
            if (cookies.contains("REFRENTA")) {
                val cookiesGuardar = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesPrevias != cookiesGuardar){
                    serviceResponseConverted.setCookies(cookiesGuardar)
                    cacheManager.saveCookiesWww9(cookiesGuardar)
                }
            }else {
                serviceResponseConverted.setCookies(cookiesPrevias)
            }
            //Se guardan las cookies de sede
            saveCookiesSgatIdUsrSede()

            return serviceResponseConverted

        } catch (timeout: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26001",
                descripcionError = "${timeout.message}", ejercicio = ""
            )
        } catch (noInternet: NoInternetException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26002",
                descripcionError = "${noInternet.message}", ejercicio = ""
            )
        } catch (hostException: HostException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26003",
                descripcionError = "${hostException.message}", ejercicio = ""
            )
        } catch (exception: Exception) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26004",
                descripcionError = "${exception.message}", ejercicio = ""
            )
        }

    }

    override suspend fun tieneSesPrevioSv(requestTieneSesPrevioModel: RequestTieneSesPrevioModel): ResponseServiceModel {

        try {

            var cookiesFinales = ""

            //Se añaden las cookies guardadas de www9, las de sede y las de la app móvil
            cookiesFinales = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            cookiesFinales = addCookiesSgatIdUsrSede(cookiesFinales)
            cookiesFinales = addCookiesAppMovil(cookiesFinales)

            val response = apiAEAT.tieneSesPrevioSvAsync(
                urlService = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/TieneSesPrevioSv",
                cookies =  cookiesFinales,
                sonoReduced = getSoReduced(),
                versionOs = getVersionOs(),
                versionApp = getVersionApp(),
                versionCompilationCode = getVersionCompilationCode(),
                nifTitular = getUsuarioTitular().nif,
                hashReferencia = getUsuarioTitular().hashReferencia,
                idDispositivo = getIdDispositivo(),
                passwordDispositivo = getPasswordDispositivo(),
                ejercicio =requestTieneSesPrevioModel.ejercicio
            ).await()

            val serviceResponseConverted = response.toDomainModel()

            //Se guardan las cookies de www9
            val cookiesPrevias = cacheManager.readCookiesWww9()
            // Same rule as the other services: the cache is rewritten only when a "REFRENTA" value
            // is present and differs, and unchanged cookies leave the response without cookies.
            if (cookies.contains("REFRENTA")) {
                val cookiesGuardar = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesPrevias != cookiesGuardar){
                    serviceResponseConverted.setCookies(cookiesGuardar)
                    cacheManager.saveCookiesWww9(cookiesGuardar)
                }
            }else {
                serviceResponseConverted.setCookies(cookiesPrevias)
            }

            //Se guardan las cookies de sede
            saveCookiesSgatIdUsrSede()

            return serviceResponseConverted

        } catch (timeout: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "25701",
                descripcionError = "${timeout.message}", ejercicio = ""
            )
        } catch (noInternet: NoInternetException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "25702",
                descripcionError = "${noInternet.message}", ejercicio = ""
            )
        } catch (hostException: HostException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "25703",
                descripcionError = "${hostException.message}", ejercicio = ""
            )
        } catch (exception: Exception) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "25704",
                descripcionError = "${exception.message}", ejercicio = ""
            )
        }

    }

    override suspend fun presentaDeclaracionRentaSv(requestPresentaDeclaracionRentaModel: RequestPresentaDeclaracionRentaModel): ResponseServiceModel {
        try {
            var cookiesFinales =
                CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())

            //Si se pasan cookies adicionales se extraen sus valores
            if (requestPresentaDeclaracionRentaModel.cookiesIdsAdicionales != null) {
                val cookiesIdsInventadas =
                    CookiesUtils.extraerValorCookiesIdsAdicionales(requestPresentaDeclaracionRentaModel.cookiesIdsAdicionales)
                if (cookiesIdsInventadas.isNotEmpty()) {
                    // Same joining rule as `modificaDatosBorradorSv`, but here the extra cookies
                    // go right after the www9 values and before the sede and app cookies.
                    if (cookiesFinales == "") {
                        cookiesFinales += cookiesIdsInventadas
                    } else {
                        cookiesFinales += "; $cookiesIdsInventadas"
                    }
                }
            }

            // Sede and app cookies are appended after the additional cookies, unlike the other two
            // services.
            val cookiesMicroSesCam = addCookiesSgatIdUsrSede(cookiesFinales)
            val cookiesMicroSesCamAppMov = addCookiesAppMovil(cookiesMicroSesCam)

            val response = apiAEAT.presentaDeclaracionRentaSvAsync(
                urlService = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PresentaDeclaracionRentaSv",
                cookies = cookiesMicroSesCamAppMov,
                sonoReduced = getSoReduced(),
                versionOs = getVersionOs(),
                versionApp = getVersionApp(),
                versionCompilationCode = getVersionCompilationCode(),
                nifTitular = getUsuarioTitular().nif,
                hashReferencia = getUsuarioTitular().hashReferencia,
                idDispositivo = getIdDispositivo(),
                passwordDispositivo = getPasswordDispositivo(),
                ejercicio =requestPresentaDeclaracionRentaModel.ejercicio,
                paramCualTitular = requestPresentaDeclaracionRentaModel.cualTitular,
                paramTimeSES = requestPresentaDeclaracionRentaModel.timeSES,
                paramNifConyuge = requestPresentaDeclaracionRentaModel.nifConyuge
            ).await()

            val serviceResponseConverted = response.toDomainModel()
            //Se guardan las cookies de www9
            val cookiesPrevias = cacheManager.readCookiesWww9()
            // Same caching rule as the other services. The comparison is against the cached value
            // read just above, not against what was sent.
            if (cookies.contains("REFRENTA")) {
                val cookiesGuardar = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesPrevias != cookiesGuardar){
                    serviceResponseConverted.setCookies(cookiesGuardar)
                    cacheManager.saveCookiesWww9(cookiesGuardar)
                }
            }else {
                serviceResponseConverted.setCookies(cookiesPrevias)
            }

            //Se guardan las cookies de sede
            saveCookiesSgatIdUsrSede()

            return serviceResponseConverted
        } catch (timeout: es.selbezo.dgc.domain.exception.TimeoutException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26201",
                descripcionError = "${timeout.message}", ejercicio = ""
            )
        } catch (noInternet: NoInternetException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26202",
                descripcionError = "${noInternet.message}", ejercicio = ""
            )
        } catch (hostException: HostException) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26203",
                descripcionError = "${hostException.message}", ejercicio = ""
            )
        } catch (exception: Exception) {
            return ResponseServiceModel(
                resultado = "KO", existeSesPrevia = "N", error = "26204",
                descripcionError = "${exception.message}", ejercicio = ""
            )
        }
    }


}
