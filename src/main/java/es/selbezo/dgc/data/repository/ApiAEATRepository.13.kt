package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.data.serializeAsJson
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestExportaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestSincronizaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

// Suspend calls that synchronise the user portfolio, export it, and obtain a PIN,
// mapping every failure to a KO response with its own error code.
class ApiAEATRepository(private val cacheManager: CacheManager, private val preferencesManager: PreferencesManager) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * This must be initialised before any call. Otherwise the access throws, and the general catch
     * reports it as code 4.
     */
    private lateinit var apiAEAT: ApiAEAT
    /**
     * obtenerPin reads this field to decide which cookie string the response returns.
     */
    private var cookies: String = ""

    /**
     * Error codes follow 2SOX: section 34 is sync, 35 export, 36 PIN. The last digit is 1 for
     * timeout, 2 for no internet, 3 for host, and 4 for anything else. The specific catches must
     * stay above the general Exception one, or it would absorb them.
     */
    override suspend fun sincronizaCarteraUsuariosSv(requestSincronizaCarteraUsuariosModel: RequestSincronizaCarteraUsuariosModel): ResponseServiceModel =
            try {
                apiAEAT.sincronizaCarteraUsuariosSvAsync(
                    url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/SincronizaCarteraUsuariosSv",
                    cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                    soReduced = getSoReduced(),
                    versionOs = getVersionOs(),
                    versionApp = getVersionApp(),
                    versionCompilationCode = getVersionCompilationCode(),
                    nifTitular = requestSincronizaCarteraUsuariosModel.titular,
                    hashReferenciaTitular = requestSincronizaCarteraUsuariosModel.hashReferenciaTitular,
                    idDispositivo = requestSincronizaCarteraUsuariosModel.id_dispositivo,
                    passwordDispositivo = requestSincronizaCarteraUsuariosModel.password_dispositivo
                ).await().toDomainModel().also {
                    // This runs only after await and mapping succeed. If it throws, the call still
                    // ends as a KO response.
                    saveCookiesSgatIdUsrSede()
                }
            } catch (e: TimeoutException) {
                // A null exception message becomes the text "null" here.
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23401", desErrorCode = e.message.toString(), cookies = "")
            } catch (e: NoInternetException) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23402", desErrorCode = e.message.toString(), cookies = "")
            } catch (e: HostException) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23403", desErrorCode = e.message.toString(), cookies = "")
            } catch (e: Exception) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23404", desErrorCode = e.message.toString(), cookies = "")
            }

    override suspend fun exportaCarteraUsuariosSv(requestExportaCarteraUsuariosModel: RequestExportaCarteraUsuariosModel): ResponseServiceModel =
            try {
                apiAEAT.exportaCarteraUsuariosSvAsync(
                    url = "https://www6.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ExportaCarteraUsuariosSv",
                    cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww6(requestExportaCarteraUsuariosModel.cookiesWww6))),
                    soReduced = getSoReduced(),
                    versionOs = getVersionOs(),
                    versionApp = getVersionApp(),
                    versionCompilationCode = getVersionCompilationCode(),
                    nifTitular = requestExportaCarteraUsuariosModel.nifTitular,
                    hashReferenciaTitular = requestExportaCarteraUsuariosModel.hashReferenciaTitular,
                    idDispositivo = getIdDispositivo(),
                    passwordDispositivo = getPasswordDispositivo(),
                    usuarios = requestExportaCarteraUsuariosModel.usuarios.serializeAsJson(),
                    avisos = requestExportaCarteraUsuariosModel.avisos.serializeAsJson()
                ).await().toDomainModel().also {
                    saveCookiesSgatIdUsrSede()
                }
            } catch (e: TimeoutException) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23501", desErrorCode = e.message.toString(), cookies = "")
            } catch (e: NoInternetException) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23502", desErrorCode = e.message.toString(), cookies = "")
            } catch (e: HostException) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23503", desErrorCode = e.message.toString(), cookies = "")
            } catch (e: Exception) {
                ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23504", desErrorCode = e.message.toString(), cookies = "")
            }

    override suspend fun obtenerPin(requestObtenerPinModel: RequestObtenerPinModel): ResponseServiceModel =
        try {
            val idAdicionales = preferencesManager.preferences.preferencesActiveUserModel.idadicionales

            // Not a spouse uses the caller's own www12 cookies. A spouse without a challenge uses
            // the spouse's www12 cookies. A spouse with a challenge builds "challenge; www9" and
            // appends "; ids" only when idAdicionales is not empty.
            val cookiesAdditional = when {
                !requestObtenerPinModel.isConyuge -> CookiesUtils.extraerValorCookiesWww12(requestObtenerPinModel.cookiesWww12)
                !requestObtenerPinModel.isIdsAdicionalesDesafio -> {
                    CookiesUtils.extraerValorCookiesWww12(requestObtenerPinModel.cookiesWww12Conyuge)
                }
                else -> StringBuilder().run {
                    append(CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(requestObtenerPinModel.idsAdicionalesDesafio))
                    append("; ").append(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9()))
                    append(if (idAdicionales != "") "; ${CookiesUtils.extraerValorCookiesIdsAdicionales(idAdicionales)}" else "")
                    this.toString()
                }
            }

            // With additional ids the request goes to the www9 host instead of www12
            val urlObtenerPin = if (requestObtenerPinModel.isIdsAdicionalesDesafio)
                "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin".replace(
                    "https://www12.agenciatributaria.gob.es/",
                    "https://www9.agenciatributaria.gob.es/"
                )
            else "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin"

            apiAEAT.obtenerPinAsync(
                url = urlObtenerPin,
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookiesAdditional)),
                app = getApp(),
                codigo = requestObtenerPinModel.codigo,
                formato = requestObtenerPinModel.formato,
                metodo = requestObtenerPinModel.metodo,
                ignoreCert = if(requestObtenerPinModel.isIdsAdicionalesDesafio)"cyg" else null
            ).await().toDomainModel().also {

                //Aqui se comprueban las cookies.
                val cookiesCache: String? = cacheManager.readCookiesWww12()
                
                // When the cookies field holds "WWW12", the response always carries that full
                // string. Otherwise it echoes the caller's cookiesWww12, including for spouse
                // requests.
                if (cookies.contains("WWW12")) {
                    val extractCookies = CookiesUtils.extraerCookiesCompletasWww12(cookies)

                    // The WWW12 cache is refreshed only when there is no active user and the
                    // extracted cookies differ from the cached ones. It is never refreshed for the
                    // spouse.
                    if (requestObtenerPinModel.activeUser == null && cookiesCache != extractCookies) {
                        it.cookies = extractCookies
                        if(!requestObtenerPinModel.isConyuge) cacheManager.saveCookiesWww12(cookiesWww12 = extractCookies)
                    }
                    it.cookies = cookies
                } else {
                 it.cookies = requestObtenerPinModel.cookiesWww12
                }

                // The SgatIdUsrSede cookies are stored only for non-spouse requests.
                if(!requestObtenerPinModel.isConyuge) saveCookiesSgatIdUsrSede()
            }
        } catch (e: TimeoutException) {
            ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23601", desErrorCode = e.message.toString(), cookies = "")
        } catch (e: NoInternetException) {
            ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23602", desErrorCode = e.message.toString(), cookies = "")
        } catch (e: HostException) {
            ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23603", desErrorCode = e.message.toString(), cookies = "")
        } catch (e: Exception) {
            ResponseServiceModel(codResponse = "KO", launchBiz = "N", nomResponse = "23604", desErrorCode = e.message.toString(), cookies = "")
        }
}
