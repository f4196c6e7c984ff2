package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.RequestConsultaEstadoAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

/**
 * Each call builds a cookie header from the cached www9 cookies, calls one service and, on
 * success, refreshes the stored cookies. Failures never escape: they come back as a KO response
 * whose code joins a per-service prefix and a cause suffix: 01 timeout, 02 no connection, 03 host,
 * 04 anything else.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager
): es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * This has to be assigned before any service call. Otherwise the access throws and the call
     * ends in the generic KO branch.
     */
    private lateinit var apiAEAT: ApiAEAT
    private var cookies: String = ""

    override suspend fun consultaEstadoAvisosSv(
        requestConsultaEstadoAvisos: RequestConsultaEstadoAvisosModel
    ): ResponseServiceModel {

        try {
            val valorCookies = cacheManager.readCookiesWww9()
            var valorCookiesSgat = CookiesUtils.extraerValorCookiesWww9(valorCookies)

            valorCookiesSgat = addCookiesSgatIdUsrSede(valorCookiesSgat)
            valorCookiesSgat = addCookiesAppMovil(valorCookiesSgat)

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val result = apiAEAT.consultaEstadoAvisosSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaEstadoAvisosSv",
                valorCookiesSgat,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                usuarioTitular.nif, //String
                usuarioTitular.hashReferencia, //String
                requestConsultaEstadoAvisos.idDispositivo,
                requestConsultaEstadoAvisos.passwordDispositivo
            ).await().toDomainModel()
            // The cached cookies are only rewritten when this field carries a REFRENTA cookie and
            // the extracted set differs from what was read before the call. This service puts no
            // cookies in its result.
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (valorCookies != cookiesCompletas) {
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            }

            // This is only reached when the call did not throw, so a failed request stores
            // nothing.
            saveCookiesSgatIdUsrSede()

            return result
        } catch (timeEx: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22401",
                timeEx.message.toString(),
                null,
                ""
            )
        } catch (noInternetEx: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22402",
                noInternetEx.message.toString(),
                null,
                ""
            )
        } catch (hostEx: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22403",
                hostEx.message.toString(),
                null,
                ""
            )
        } catch (ex: Exception) {
            // This branch stays last so the narrower exceptions above keep their own codes. A null
            // message becomes the text "null".
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22404",
                ex.message.toString(),
                null,
                ""
            )
        }
    }

    // Puts the partner's pin24H cookie, renamed to pin24HConyuge, in front of the given cookies
    private fun getCookiesWithPartner(valorCookies: String, valorCookiesSgat: String): String {
        // An empty valorCookiesSgat returns valorCookies unchanged. Each matching element replaces
        // the prefix rather than adding to it, so only the last match ends up in front. For
        // example, "a=1;pin24H=x" with "k=v" gives "pin24HConyuge=x; k=v".
        var partnerCookies = valorCookies

        if (valorCookiesSgat !="") {
            val elementos = valorCookiesSgat.split(";")
            for (elemento in elementos) {
                if (elemento.contains("pin24H", ignoreCase = true)) {
                    val partes = elemento.replace("pin24H", "pin24HConyuge")
                    partnerCookies = "$partes; $valorCookies"
                }
            }
        }

        return partnerCookies
    }

    override suspend fun consultaBorradorSv(requestConsultaBorradorModel: RequestConsultaBorradorModel): ResponseServiceModel {
        try {

            val valorCookiesWww9 = cacheManager.readCookiesWww9()
            var valorCookies = CookiesUtils.extraerValorCookiesWww9(valorCookiesWww9)

            valorCookies = addCookiesSgatIdUsrSede(valorCookies)
            valorCookies = addCookiesAppMovil(valorCookies)

            var valorCookiesSgat = ""
            // Without partner cookies, valorCookiesSgat stays empty and the partner step passes
            // valorCookies through unchanged.
            if (requestConsultaBorradorModel.cookiesWww6Conyuge != null) {
                valorCookiesSgat = CookiesUtils.extraerValorCookiesWww6(requestConsultaBorradorModel.cookiesWww6Conyuge)
            }

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val result = apiAEAT.consultaBorradorSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaBorradorSv",
                getCookiesWithPartner(valorCookies, valorCookiesSgat), // String
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestConsultaBorradorModel.ejercicio,
                requestConsultaBorradorModel.accion,
                requestConsultaBorradorModel.modalidad,
                requestConsultaBorradorModel.nifConyuge,
                requestConsultaBorradorModel.registro,
                usuarioTitular.nif, //String
                usuarioTitular.hashReferencia, //String
                getIdDispositivo(), //String
                getPasswordDispositivo() //String
            ).await().toDomainModel()

            // The cache is read again after the call, so both the comparison and the cookies
            // handed back reflect the cache as it stands after the request.
            val cookiesGuardadas = cacheManager.readCookiesWww9()

            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)

                // When the extracted set equals the cache, the result's cookies are left unset.
                if (cookiesGuardadas != cookiesCompletas) {
                    result.setCookies(cookiesCompletas)
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                // With no REFRENTA cookie, the result carries the cached cookies as they are.
                result.setCookies(cookiesGuardadas)
            }

            saveCookiesSgatIdUsrSede()
            return result
        } catch (timeEx: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22801",
                timeEx.message.toString(),
                null,
                ""
            )
        } catch (noInternetEx: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22802",
                noInternetEx.message.toString(),
                null,
                ""
            )
        } catch (hostEx: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22803",
                hostEx.message.toString(),
                null,
                ""
            )
        } catch (ex: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "22804",
                ex.message.toString(),
                null,
                ""
            )
        }
    }

    override suspend fun borradoresRentaSv(
        requestBorradoresRentaModel: RequestBorradoresRentaModel
    ): ResponseServiceModel {

        try {
            val cookiesWww9 = cacheManager.readCookiesWww9()
            // This local shadows the cookies field, so the REFRENTA check below has to use
            // this.cookies to read the field.
            var cookies = CookiesUtils.extraerValorCookiesWww9(cookiesWww9)

            if (requestBorradoresRentaModel.cookiesIdsAdicionales != null) {
                val cookiesIdsAdicionales = CookiesUtils.extraerValorCookiesIdsAdicionales(
                    requestBorradoresRentaModel.cookiesIdsAdicionales
                )

                // The "; " separator is only added when there is already something to join. For
                // example, "a=1" plus "b=2" gives "a=1; b=2", while an empty base gives "b=2".
                if (cookiesIdsAdicionales.length > 0) {
                    if (cookies != "") {
                        cookies += "; $cookiesIdsAdicionales"
                    } else cookies += cookiesIdsAdicionales
                }
            }

            // The additional id cookies go in before the sede and app cookies.
            cookies = addCookiesSgatIdUsrSede(cookies)
            cookies = addCookiesAppMovil(cookies)

            val result = apiAEAT.borradoresRentaSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BorradoresRentaSv",
                cookies, //String
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                getUsuarioTitular().nif, //String
                getUsuarioTitular().hashReferencia, //String
                getIdDispositivo(), //String
                getPasswordDispositivo(), //String
                requestBorradoresRentaModel.ejercicio,
                requestBorradoresRentaModel.forzarIndividual,
                requestBorradoresRentaModel.accionSES,
                requestBorradoresRentaModel.nifConyuge
            ).await().toDomainModel()

            val valorCookies = cacheManager.readCookiesWww9()

            // The this. is required here. Without it, the check would read the request cookies
            // built above instead of the field.
            if (this.cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)

                if (valorCookies != cookiesCompletas) {
                    result.setCookies(cookiesCompletas)
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else {
                result.setCookies(valorCookies)
            }

            saveCookiesSgatIdUsrSede()
            return result
        } catch (timeEx: TimeoutException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25801",
                timeEx.message.toString(),
                null,
                ""
            )
        } catch (noInternetEx: NoInternetException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25802",
                noInternetEx.message.toString(),
                null,
                ""
            )
        } catch (hostEx: HostException) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25803",
                hostEx.message.toString(),
                null,
                ""
            )
        } catch (ex: Exception) {
            return ResponseServiceModel(
                "KO",
                "N",
                null,
                "25804",
                ex.message.toString(),
                null,
                ""
            )
        }
    }

}
