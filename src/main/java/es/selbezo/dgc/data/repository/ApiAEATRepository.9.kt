package es.selbezo.dgc.data.repository

import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.RequestAltaNovedadesModel
import es.selbezo.dgc.domain.model.RequestBajaNovedadesModel
import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

/**
 * Data-layer implementation of the domain interface with the same simple name, which is why the
 * supertype is fully qualified. No method here throws: every outcome, success or failure, is
 * returned as a ResponseServiceModel.
 */
class ApiAEATRepository(
    private val usuarioTitularManager: UsuarioTitularManager
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Must be assigned before any service method runs. Reading it uninitialized throws
     * UninitializedPropertyAccessException, which the generic handler reports with the xx04
     * status, for example 22204.
     */
    private lateinit var apiAEAT: ApiAEAT

    /**
     * Acknowledge a receipt
     */
    override suspend fun acuseReciboSv(requestAcuseReciboModel: RequestAcuseReciboModel): ResponseServiceModel {
        return try {
            // addCookiesAppMovil takes the result of this step as its input, so these two calls
            // must keep their order.
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            // This is read inside the try, so a failure here also ends as a KO response rather
            // than an exception.
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/AcuseReciboSv"

            val result = apiAEAT.acuseReciboSvAsync(
                url = service,
                cookies = cookiesFinal,
                identificadores = requestAcuseReciboModel.identificadores,
                tipoAviso = requestAcuseReciboModel.tipoAviso,
                estado = requestAcuseReciboModel.estado,
                idDispositivo = requestAcuseReciboModel.idDispositivo,
                passwordDispositivo = requestAcuseReciboModel.passwordDispositivo,
                nif = usuario.nif,
                passwordHash = usuario.hashReferencia
            ).await().toDomainModel()

            // This runs only after the response has been awaited and mapped. If any step above
            // fails, the cookies are not saved.
            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            // Failure statuses follow one scheme. A three-digit service prefix (222 here, 219
            // alta, 220 baja, 223 eliminar) is followed by 01 for timeout, 02 for no internet, 03
            // for host and 04 for anything else. The specific handlers must stay before the
            // Exception handler, or they would never be reached. A null message is sent as the
            // text "null".
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22201",
                descripcion = timeoutException.message.toString(),
                datos = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22202",
                descripcion = noInternetException.message.toString(),
                datos = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22203",
                descripcion = hostException.message.toString(),
                datos = ""
            )
        } catch (exception: Exception) {
            // This also catches CancellationException raised while the call is suspended. A
            // cancelled request therefore returns status 22204 instead of propagating the
            // cancellation.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22204",
                descripcion = exception.message.toString(),
                datos = ""
            )
        }
    }

    /**
     * Activate a subscription
     */
    override suspend fun altaNovedadesSv(requestAltaNovedades: RequestAltaNovedadesModel): ResponseServiceModel {
        return try {
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/AltaNovedadesSv"

            // Unlike acuseReciboSv, this call and the baja and eliminar calls also send the
            // getSoReduced, getVersionOs and getVersionApp values.
            val result = apiAEAT.altaNovedadesSvAsync(
                url = service,
                cookies = cookiesFinal,
                so_reduced = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                app = requestAltaNovedades.APP,
                idDispositivo = requestAltaNovedades.id_dispositivo,
                passwordDispositivo = requestAltaNovedades.password_dispositivo,
                suscripcion = requestAltaNovedades.suscripcion,
                nif = usuario.nif,
                passwordHash = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            // Same scheme with prefix 219, from 21901 for timeout to 21904 for any other error.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "21901",
                descripcion = timeoutException.message.toString(),
                datos = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "21902",
                descripcion = noInternetException.message.toString(),
                datos = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "21903",
                descripcion = hostException.message.toString(),
                datos = ""
            )
        } catch (exception: Exception) {
            // This also catches coroutine cancellation, which is reported as 21904.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "21904",
                descripcion = exception.message.toString(),
                datos = ""
            )
        }
    }

    /**
     * Deactivate a subscription
     */
    override suspend fun bajaNovedadesSv(requestBajaNovedades: RequestBajaNovedadesModel): ResponseServiceModel {
        return try {
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/BajaNovedadesSv"

            val result = apiAEAT.bajaNovedadesSvAsync(
                url = service,
                cookies = cookiesFinal,
                so_reduced = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                app = requestBajaNovedades.APP,
                idDispositivo = requestBajaNovedades.id_dispositivo,
                passwordDispositivo = requestBajaNovedades.password_dispositivo,
                suscripcion = requestBajaNovedades.suscripcion,
                nif = usuario.nif,
                passwordHash = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            // Same scheme with prefix 220, from 22001 to 22004.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22001",
                descripcion = timeoutException.message.toString(),
                datos = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22002",
                descripcion = noInternetException.message.toString(),
                datos = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22003",
                descripcion = hostException.message.toString(),
                datos = ""
            )
        } catch (exception: Exception) {
            // This also catches coroutine cancellation, which is reported as 22004.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22004",
                descripcion = exception.message.toString(),
                datos = ""
            )
        }
    }

    /**
     * Delete notices in the web service
     */
    override suspend fun eliminarAvisosSv(requestEliminarAvisos: RequestEliminarAvisosModel): ResponseServiceModel {
        return try {
            val cookies = addCookiesSgatIdUsrSede("")
            val cookiesFinal = addCookiesAppMovil(cookies)
            val usuario = usuarioTitularManager.getUsuarioTitular()
            val service = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/EliminarAvisosSv"

            val result = apiAEAT.eliminarAvisosSvAsync(
                url = service,
                cookies = cookiesFinal,
                so_reduced = getSoReduced(),
                version_os = getVersionOs(),
                version_app = getVersionApp(),
                app = requestEliminarAvisos.APP,
                idDispositivo = requestEliminarAvisos.id_dispositivo,
                passwordDispositivo = requestEliminarAvisos.password_dispositivo,
                tipoAviso = requestEliminarAvisos.tipoAviso,
                identificadores = requestEliminarAvisos.identificadores,
                nif = usuario.nif,
                passwordHash = usuario.hashReferencia
            ).await().toDomainModel()

            saveCookiesSgatIdUsrSede()
            result

        } catch (timeoutException: es.selbezo.dgc.domain.exception.TimeoutException) {
            // Same scheme with prefix 223, from 22301 to 22304.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22301",
                descripcion = timeoutException.message.toString(),
                datos = ""
            )
        } catch (noInternetException: es.selbezo.dgc.domain.exception.NoInternetException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22302",
                descripcion = noInternetException.message.toString(),
                datos = ""
            )
        } catch (hostException: es.selbezo.dgc.domain.exception.HostException) {
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22303",
                descripcion = hostException.message.toString(),
                datos = ""
            )
        } catch (exception: Exception) {
            // This also catches coroutine cancellation, which is reported as 22304.
            ResponseServiceModel(
                codigo = "KO",
                mensaje = "N",
                status = "22304",
                descripcion = exception.message.toString(),
                datos = ""
            )
        }
    }

}
