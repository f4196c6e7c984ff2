package es.selbezo.dgc.data.repository

import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestSubmenuDinamicoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.util.Locale

/**
 * Suspending calls to the AEAT web services for login by reference, dynamic submenu
 * download and account removal, each mapping failures to an error response.
 */
class ApiAEATRepository(private val usuarioTitularManager: UsuarioTitularManager) : es.selbezo.dgc.domain.repository.ApiAEATRepository {
    private lateinit var apiAEAT: ApiAEAT
    private var cookies: String = ""
    /**
     * Locale("ES") yields language "es", so NIF uppercasing follows Spanish rules rather than
     * whatever the device default locale is.
     */
    private val locale: Locale = Locale("ES")

    /**
     * Returns the error model instead of throwing. Cookies are only stored and attached after the
     * call has been awaited and mapped without an exception.
     */
    override suspend fun inicioSesionReferenciaSv(requestInicioSesionReferenciaModel: RequestInicioSesionReferenciaModel): ResponseServiceModel {
        return try {
            // The SGAT cookies are added to the caller's extra ids first, and the result then goes
            // through the app-cookie pass.
            val idsAdicionales = addCookiesAppMovil(addCookiesSgatIdUsrSede(requestInicioSesionReferenciaModel.idsAdicionales))
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val soReduced = getSoReduced()
            val versionOs = getVersionOs()
            val versionApp = getVersionApp()
            val app = getApp()
            // For example, "12345678z" is sent as "12345678Z".
            val nif = requestInicioSesionReferenciaModel.nif.uppercase(locale)

            val referenceHash = requestInicioSesionReferenciaModel.referenceHash

            val response = apiAEAT.inicioSesionReferenciaSvAsync(
                url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionReferenciaSv",
                idsAdicionales = idsAdicionales,
                so = soReduced,
                versionOs = versionOs,
                versionApp = versionApp,
                app = app,
                nif = nif,
                referenceHash = referenceHash,
                idDispositivo = getIdDispositivo(),
                passwordDispositivo = getPasswordDispositivo(),
                nifTitular = usuarioTitular.nif,
                hashReferenciaTitular = usuarioTitular.hashReferencia,
                action = requestInicioSesionReferenciaModel.accion
            ).await().toDomainModel()
            // The response is given the field's cookie string. Error responses below always carry
            // an empty one.
            response.setCookies(cookies)
            saveCookiesSgatIdUsrSede()
            response
        } catch (timeoutException: TimeoutException) {
            // Login errors use the 207xx range: 01 timeout, 02 no internet, 03 host, 04 anything
            // else. The specific catches must stay before the catch-all or they would never be
            // reached. A null message becomes the text "null".
            ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20701", errorText = timeoutException.message.toString(), cookies = "")
        } catch (noInternetException: NoInternetException) {
            ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20702", errorText = noInternetException.message.toString(), cookies = "")
        } catch (hostException: HostException) {
            ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20703", errorText = hostException.message.toString(), cookies = "")
        } catch (exception: Exception) {
            ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20704", errorText = exception.message.toString(), cookies = "")
        }
    }

    /**
     * Posts to whatever URL the caller supplies, sends no NIF, and starts the extra ids from an
     * empty string.
     */
    override suspend fun descargaSubmenuDinamico(requestDescargaSubmenuModel: RequestSubmenuDinamicoModel): ResponseServiceModel {
        try {
            val idsAdicionales = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            val soReduced = getSoReduced()
            val versionOs = getVersionOs()
            val versionApp = getVersionApp()
            val app = getApp()
            val urlAuxiliar = requestDescargaSubmenuModel.url

            val response = apiAEAT.descargarSubmenuAsync(
                url = urlAuxiliar,
                idsAdicionales = idsAdicionales,
                so = soReduced,
                versionOs = versionOs,
                versionApp = versionApp,
                app = app,
                idDispositivo = getIdDispositivo(),
                passwordDispositivo = getPasswordDispositivo(),
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            return response
        } catch (e: TimeoutException) {
            // Submenu errors use the 268xx range, with the same 01 to 04 order as login.
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "26801", errorText = e.message.toString(), cookies = "")
        } catch (e: NoInternetException) {
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "26802", errorText = e.message.toString(), cookies = "")
        } catch (e: HostException) {
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "26803", errorText = e.message.toString(), cookies = "")
        } catch (e: Exception) {
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "26804", errorText = e.message.toString(), cookies = "")
        }
    }

    /**
     * Unlike the other calls, the app name, device id and device password come from the request
     * here, not from the getters.
     */
    override suspend fun bajaUsuarioSv(requestBajaUsuario: RequestBajaUsuarioModel): ResponseServiceModel {
        try {
            val idsAdicionales = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val soReduced = getSoReduced()
            val versionOs = getVersionOs()
            val versionApp = getVersionApp()
            val app = requestBajaUsuario.APP
            val idDispositivo = requestBajaUsuario.id_dispositivo
            val passwordDispositivo = requestBajaUsuario.password_dispositivo
            // The NIF is uppercased with the same fixed locale as at login.
            val nif = requestBajaUsuario.nif.uppercase(locale)

            val response = apiAEAT.bajaUsuarioSvAsync(
                url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BajaUsuarioSv",
                idsAdicionales = idsAdicionales,
                so = soReduced,
                versionOs = versionOs,
                versionApp = versionApp,
                app = app,
                idDispositivo = idDispositivo,
                passwordDispositivo = passwordDispositivo,
                nif = nif,
                nifTitular = usuarioTitular.nif,
                hashReferenciaTitular = usuarioTitular.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            return response
        } catch (e: TimeoutException) {
            // Account removal errors use the 208xx range, with the same 01 to 04 order.
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20801", errorText = e.message.toString(), cookies = "")
        } catch (e: NoInternetException) {
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20802", errorText = e.message.toString(), cookies = "")
        } catch (e: HostException) {
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20803", errorText = e.message.toString(), cookies = "")
        } catch (e: Exception) {
            return ResponseServiceModel(codigoServicio = "KO", auth = "N", errorCode = "20804", errorText = e.message.toString(), cookies = "")
        }
    }
}
