package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.serializeAsJson
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestBajaDispositivoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.util.Locale
import javax.inject.Inject

import org.bouncycastle.tls.TlsFatalAlert

class ApiAEATRepository @Inject constructor(private val cacheManager: CacheManager,
                                            private val usuarioTitularManager: UsuarioTitularManager,
                                            private val locale: Locale) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Must be initialised before bajaDispositivoSv or altaUsuarioConClaveSv runs. Otherwise the
     * access throws, and the generic handler returns code 21804 or 21204.
     */
    private lateinit var apiAEAT : ApiAEAT

    // Variables de almacenamiento de cookies
    private var cookies : String = ""

    // Métodos de servicio
    override suspend fun bajaDispositivoSv(requestBajaDispositivoModel: RequestBajaDispositivoModel): ResponseServiceModel {
        try {
            val cookiesWww9 = cacheManager.readCookiesWww9()

            // Cookies are layered in order: the stored www9 values, then SgatIdUsrSede, then
            // AppMovil.
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cookiesWww9)))

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

            val result = apiAEAT.bajaDispositivoSvAsync("https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BajaDispositivoSv",
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestBajaDispositivoModel.id_dispositivo,
                requestBajaDispositivoModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            ).await()

            val resultModel = result.toDomainModel()

            // Persist the full www9 cookies only when the session carries REFRENTA and they changed
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                // The cache is written only when the value differs from what was read at the start
                // of this call.
                if (cookiesWww9 != cookiesCompletas) {
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            }

            // This runs only after a response has been mapped. On any exception it is skipped and
            // the stored cookies stay as they were.
            saveCookiesSgatIdUsrSede()

            return resultModel

        } catch (e: TimeoutException) {
            // If the exception has no message, toString() on it yields the text "null".
            return ResponseServiceModel("KO", "N", null, "21801", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "21802", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "21803", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "21804", e.message.toString(), null, "", null)
        }
    }

    override suspend fun altaUsuarioConClaveSv(requestAltaUsuarioConClaveModel: RequestAltaUsuarioConClaveModel): ResponseServiceModel {
        try {
            val cookiesWww6 = requestAltaUsuarioConClaveModel.cookiesWww6

            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(concatenateCookies(CookiesUtils.extraerValorCookiesWww6(cookiesWww6), "pin24")))

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()


            val result = apiAEAT.altaUsuarioConClaveSvAsync("https://www6.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConClaveSv",
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestAltaUsuarioConClaveModel.id_dispositivo,
                requestAltaUsuarioConClaveModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                requestAltaUsuarioConClaveModel.nif.uppercase(locale),
                requestAltaUsuarioConClaveModel.altaTitular,
                requestAltaUsuarioConClaveModel.avisos?.serializeAsJson()
            ).await()

            val resultModel = result.toDomainModel()

            saveCookiesSgatIdUsrSede()

            return resultModel

        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "21201", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "21202", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "21203", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "21204", e.message.toString(), null, "", null)
        }
    }

    override suspend fun altaUsuarioConCertificadoSv(requestAltaUsuarioConCertificadoModel: RequestAltaUsuarioConCertificadoModel): ResponseServiceModel {
        try {

            // This flow starts with no site cookies, so only the SgatIdUsrSede and AppMovil
            // cookies are sent.
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            // Builds a client for this call only, from the software or NFC certificate chosen by
            // isCertificadoSoftware, instead of the shared apiAEAT.
            val apiAeat = createRetrofitWithCertificate(requestAltaUsuarioConCertificadoModel.certificadoSoftware, requestAltaUsuarioConCertificadoModel.certificadoNfc, requestAltaUsuarioConCertificadoModel.isCertificadoSoftware).create(
                ApiAEAT::class.java)

            val result = apiAeat.altaUsuarioConCertificadoSvAsync("https://www1.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConCertificadoSv", valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestAltaUsuarioConCertificadoModel.id_dispositivo,
                requestAltaUsuarioConCertificadoModel.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                requestAltaUsuarioConCertificadoModel.nif.uppercase(locale),
                requestAltaUsuarioConCertificadoModel.altaTitular,
                requestAltaUsuarioConCertificadoModel.avisos?.serializeAsJson()
            ).await()

            val resultModel = result.toDomainModel()

            saveCookiesSgatIdUsrSede()

            return resultModel
        } catch (e: TimeoutException) {
            return ResponseServiceModel("KO", "N", null, "26701", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            return ResponseServiceModel("KO", "N", null, "26702", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            return ResponseServiceModel("KO", "N", null, "26703", e.message.toString(), null, "", null)
        } catch (e : TlsFatalAlert){
            return ResponseServiceModel("KO", "N", null, "26705", e.message.toString(), null, "", null)
        }catch (e: Exception) {
            return ResponseServiceModel("KO", "N", null, "26704", e.message.toString(), null, "", null)
        }
    }

}
