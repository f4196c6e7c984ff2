package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.data.serializeAsJson
import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo

/**
 * Implements the domain ApiAEATRepository. Each call builds a cookie header, awaits the deferred
 * response, maps it to a ResponseServiceModel and returns a "KO" model with a numeric code instead
 * of throwing.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val preferencesManager: PreferencesManager,
    private val usuarioTitularManager: UsuarioTitularManager,
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private var cookies: String? = null

    /**
     * Must be assigned before any call. Otherwise the access throws inside the try and surfaces as
     * the generic 23704, 23804 or 24004 code.
     */
    private lateinit var apiAEAT: ApiAEAT

    override suspend fun validarPin(requestValidarPinModel: RequestValidarPinModel): ResponseServiceModel {
        try {
            // Cookies
            val idadicionales: String =
                preferencesManager.getPreferences().getPreferencesActiveUserModel().idadicionales
            // In the challenge flow the header joins the challenge cookies and the www9 cookies.
            // The idadicionales cookies are appended only when non-empty, so no trailing "; " is
            // produced.
            var cookiesMemoria: String = addCookiesSgatIdUsrSede(if (!requestValidarPinModel.isIdsAdicionalesDesafio)
                CookiesUtils.extraerValorCookiesWww12(requestValidarPinModel.cookiesWww12)
            else "${
                CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(requestValidarPinModel.idsAdicionalesDesafio)
            }; ${
                CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            }${
                if (idadicionales != "") "; ${
                    CookiesUtils.extraerValorCookiesIdsAdicionales(idadicionales)
                }" else ""
            }")
            cookiesMemoria = addCookiesAppMovil(cookiesMemoria)
            // The challenge flow sends www9 cookies, so the host is switched to www9. The path
            // stays the same.
            val endpoint = "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ValidarPin".let {
                if (requestValidarPinModel.isIdsAdicionalesDesafio) {
                    it.replace(
                        "https://www12.agenciatributaria.gob.es/",
                        "https://www9.agenciatributaria.gob.es/"
                    )
                } else {
                    it
                }
            }
            // The "cyg" cookiesKey is sent only in the challenge flow. Otherwise it is null.
            val deferredResponseValidarPin = apiAEAT.validarPinAsync(
                endpoint = endpoint,
                cookies = cookiesMemoria,
                app = getApp(),
                codigo = requestValidarPinModel.codigo,
                tipoDispositivo = "json",
                pin = requestValidarPinModel.pin,
                cookiesKey = if (requestValidarPinModel.isIdsAdicionalesDesafio) "cyg" else null,
            )

            val responseValidarPin = deferredResponseValidarPin.await()

            val responseServiceModel = responseValidarPin.toDomainModel()
            responseServiceModel.cookies = cookies
            // Runs only after a successful await and mapping. A failed call leaves the saved
            // cookies untouched.
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "23701", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "23702", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "23703", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "23704", e.message.toString(), null, "", null)
        }
    }

    override suspend fun eliminarVinculacionTitularDispositivoSv(
        requestEliminarVinculacionTitularDispositivo: RequestEliminarVinculacionTitularDispositivo,
    ): ResponseServiceModel {
        try {
            // Cookies
            var cookiesMemoria: String =
                addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9()))
            cookiesMemoria = addCookiesAppMovil(cookiesMemoria)
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val deferredResponseEliminarVinculacion =
                apiAEAT.eliminarVinculacionTitularDispositivoSvAsync(
                    endpoint = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/EliminarVinculacionTitularDispositivoSv",
                    cookies = cookiesMemoria,
                    soReducido = getSoReduced(),
                    versionSO = getVersionOs(),
                    app = getVersionApp(),
                    versionCompilada = getVersionCompilationCode(),
                    nif = usuarioTitular.nif,
                    nombre = usuarioTitular.hashReferencia,
                    idDispositivo = getIdDispositivo(),
                    password = getPasswordDispositivo(),
                    forzado = requestEliminarVinculacionTitularDispositivo.forzado,
                )
            val responseEliminarVinculacion = deferredResponseEliminarVinculacion.await()
            val responseServiceModel = responseEliminarVinculacion.toDomainModel()
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            // Same scheme as validarPin, under 238xx.
            return ResponseServiceModel("KO", "N", null, "23801", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "23802", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "23803", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "23804", e.message.toString(), null, "", null)
        }
    }

    override suspend fun verificaTitulablesSv(usuarios: List<ServerUserModel>): ResponseServiceModel {
        try {
            // Cookies
            var cookiesMemoria: String = addCookiesSgatIdUsrSede("")
            cookiesMemoria = addCookiesAppMovil(cookiesMemoria)
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val deferredResponseVerificarTitulables =
                apiAEAT.verificaTitulablesSvAsync(
                    endpoint = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/VerificaTitulablesSv",
                    cookies = cookiesMemoria,
                    soReducido = getSoReduced(),
                    versionSO = getVersionOs(),
                    app = getVersionApp(),
                    idDispositivo = getIdDispositivo(),
                    password = getPasswordDispositivo(),
                    versionCompilada = getVersionCompilationCode(),
                    nif = usuarioTitular.nif,
                    nombre = usuarioTitular.hashReferencia,
                    usuarios = serializeAsJson(usuarios),
                )
            val responseVerificarTitulables = deferredResponseVerificarTitulables.await()
            val responseServiceModel = responseVerificarTitulables.toDomainModel()
            saveCookiesSgatIdUsrSede()
            return responseServiceModel
        } catch (e: TimeoutException) {
            // Same scheme under 240xx. Only the generic branch prints the stack trace.
            return ResponseServiceModel("KO", "N", null, "24001", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "24002", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "24003", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            e.printStackTrace()
            return ResponseServiceModel("KO", "N", null, "24004", e.message.toString(), null, "", null)
        }
    }
}
