package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestBorradorAdicionalModel
import es.selbezo.dgc.domain.model.RequestDatosCertificadoModel
import es.selbezo.dgc.domain.model.RequestValidaPinAdicionalesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Every call turns a failure into a "KO"/"N" response carrying a numeric code instead of throwing.
 * Each method has its own code prefix, with suffix 01 for timeout, 02 for no internet, 03 for host
 * errors and 04 for anything else.
 */
class ApiAEATRepository(private val cacheManager: CacheManager) :
    es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Must be assigned before validarPinAdicionalesSv or borradorAdicionalSv run. Otherwise Kotlin
     * throws UninitializedPropertyAccessException, which the generic branch reports as 26304 or
     * 25904.
     */
    private lateinit var apiAEAT: ApiAEAT

    /**
     * Read after a request completes and handed back to the caller, so whatever it holds at that
     * moment becomes the response cookies.
     */
    private var cookies: String = ""

    override suspend fun validarPinAdicionalesSv(requestValidaPinAdicionalesModel: RequestValidaPinAdicionalesModel): ResponseServiceModel {
        return try {
            var cookiesWww12Conyuge=requestValidaPinAdicionalesModel.cookiesWww12Conyuge
            //Añadir a las cookies de www12 del cónyuge las cookies de IDS_ADICIONALES
            if(requestValidaPinAdicionalesModel.cookiesIdsAdicionales!=null){
                val cookiesIdsAdicionalesFormato = CookiesUtils.extraerValorCookiesIdsAdicionales(requestValidaPinAdicionalesModel.cookiesIdsAdicionales)
                if(cookiesIdsAdicionalesFormato.isNotEmpty()){
                    // The "; " separator is added only when there is already something to join.
                    // For example, "A=1" plus "B=2" gives "A=1; B=2", while "" plus "B=2" gives
                    // "B=2" with no leading separator.
                    if(cookiesWww12Conyuge!=""){
                        cookiesWww12Conyuge=(cookiesWww12Conyuge+"; "+cookiesIdsAdicionalesFormato)
                    }
                    else{
                        cookiesWww12Conyuge=(cookiesWww12Conyuge+cookiesIdsAdicionalesFormato)
                    }
                }
            }

            // The sede cookies are added first and the appmovil cookie is layered on top of that
            // result.
            val cookies = addCookiesSgatIdUsrSede(cookiesWww12Conyuge)
            val accept = addCookiesAppMovil(cookies)
            val so = getSoReduced()
            val versionOs = getVersionOs()
            val version = getVersionApp()
            val versionCompilationCode = getVersionCompilationCode()
            val idDispositivo = getIdDispositivo()
            val idDispButxterPin = getPasswordDispositivo()
            val codigoUsuarioFormateado = getUsuarioTitular().nif
            val hashUsuario = getUsuarioTitular().hashReferencia
            val apiObject = apiAEAT.validaPinAdicionalesSvAsync(
                "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ValidarPinAdicionalesSv",
                accept,
                so,
                versionOs,
                version,
                versionCompilationCode,
                idDispositivo,
                idDispButxterPin,
                codigoUsuarioFormateado,
                hashUsuario,
                requestValidaPinAdicionalesModel.codigo,
                requestValidaPinAdicionalesModel.pin
            ).await()


            val responseServiceModel = apiObject.toDomainModel()

            // Copied before saveCookiesSgatIdUsrSede runs, so the response keeps the cookies as
            // they stood right after the call.
            responseServiceModel.cookies = this.cookies
            saveCookiesSgatIdUsrSede()

            responseServiceModel
        } catch (exception: es.selbezo.dgc.domain.exception.TimeoutException) {
            // message may be null, and toString() then yields the text "null" rather than failing.
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26301", descripcion = causa, cookies = "")
        } catch (exception: NoInternetException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26302", descripcion = causa, cookies = "")
        } catch (exception: HostException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26303", descripcion = causa, cookies = "")
        } catch (exception: Exception) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26304", descripcion = causa, cookies = "")
        }
    }

    override suspend fun borradorAdicionalSv(requestBorradorAdicionalSvModel: RequestBorradorAdicionalModel): ResponseServiceModel {
        return try {
            val valorCookies = CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            var cookiesAdicionales=valorCookies

            if(requestBorradorAdicionalSvModel.cookiesIdsAdicionales!=null){
                val cookiesIdsAdicionalesFormato = CookiesUtils.extraerValorCookiesIdsAdicionales(requestBorradorAdicionalSvModel.cookiesIdsAdicionales)
                if(cookiesIdsAdicionalesFormato.isNotEmpty()){
                    if(cookiesAdicionales!=""){
                        cookiesAdicionales="$cookiesAdicionales; $cookiesIdsAdicionalesFormato"
                    }
                    else{
                        cookiesAdicionales+=cookiesIdsAdicionalesFormato
                    }
                }
            }

            val cookies = addCookiesSgatIdUsrSede(cookiesAdicionales)
            val cookieWithPetitionResubmitted: String = addCookiesAppMovil(cookies)
            val so: String = getSoReduced()
            val versionOs: String = getVersionOs()
            val version: String = getVersionApp()
            val versionCompilationCode: String = getVersionCompilationCode()
            val idDispositivo: String = getIdDispositivo()
            val idDispButxterPin: String = getPasswordDispositivo()
            val codigoUsuarioFormateado: String = getUsuarioTitular().nif
            val hashUsuario: String = getUsuarioTitular().hashReferencia
            val apiObject = apiAEAT.borradorAdicionalSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BorradorAdicionalSv",
                cookieWithPetitionResubmitted,
                so,
                versionOs,
                version,
                versionCompilationCode,
                idDispositivo,
                idDispButxterPin,
                codigoUsuarioFormateado,
                hashUsuario,
                requestBorradorAdicionalSvModel.ejercicio,
                requestBorradorAdicionalSvModel.cualTitular,
                requestBorradorAdicionalSvModel.timeSES,
                requestBorradorAdicionalSvModel.nifConyuge
            ).await()

            val responseServiceModel = apiObject.toDomainModel()

            // Read before any save below, so the comparison is against the previous www9 cookies.
            val www9CookiesMovil = cacheManager.readCookiesWww9()

            // Si la respuesta trae cookies REFRENTA y cambian, se guardan como nuevas cookies de www9
            if (this.cookies.contains("REFRENTA")) {
                val cookiesRmovil = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)

                if (www9CookiesMovil != cookiesRmovil) {
                    responseServiceModel.cookies = cookiesRmovil
                    cacheManager.saveCookiesWww9(cookiesRmovil)
                }
            } else {
                responseServiceModel.cookies = www9CookiesMovil
            }
            saveCookiesSgatIdUsrSede()

            responseServiceModel
        } catch (exception: es.selbezo.dgc.domain.exception.TimeoutException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "25901", descripcion = causa, cookies = "")
        } catch (exception: NoInternetException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "25902", descripcion = causa, cookies = "")
        } catch (exception: HostException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "25903", descripcion = causa, cookies = "")
        } catch (exception: Exception) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "25904", descripcion = causa, cookies = "")
        }
    }

    override suspend fun datosCertificado(requestDatosCertificado: RequestDatosCertificadoModel): ResponseServiceModel {
        return try {
            // This request uses its own client built from the chosen certificate, not the shared
            // apiAEAT.
            val apiObject = createRetrofitWithCertificate(
                requestDatosCertificado.certificadoSoftware,
                requestDatosCertificado.certificadoNfc,
                requestDatosCertificado.isCertificadoSoftware
            ).create(ApiAEAT::class.java)
            // Starts from an empty string, so only the sede and appmovil cookies are sent.
            val cookies = addCookiesSgatIdUsrSede("")
            val accept = addCookiesAppMovil(cookies)

            val so = getSoReduced()
            val versionOs = getVersionOs()
            val version = getVersionApp()

            var apiObject1 = apiObject.datosCertificadoAsync(
                "https://www1.agenciatributaria.gob.es/wlpl/MOVI-JDIT/DatosCertificado",
                accept,
                so,
                versionOs,
                version
            ).await()
            val resp = apiObject1.toDomainModel()
            saveCookiesSgatIdUsrSede()
            resp

        } catch (exception: es.selbezo.dgc.domain.exception.TimeoutException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26901", descripcion = causa, cookies = "")
        } catch (exception: NoInternetException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26902", descripcion = causa, cookies = "")
        } catch (exception: HostException) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26903", descripcion = causa, cookies = "")
        } catch (exception: TlsFatalAlert) {
            val causa = exception.message.toString()
            ResponseServiceModel(
                "KO",
                "N",
                codigo = "26905",
                descripcion = causa,
                cookies = ""
            )
        } catch (exception: Exception) {
            val causa = exception.message.toString()
            ResponseServiceModel("KO", "N", codigo = "26904", descripcion = causa, cookies = "")
        }
    }

    /**
     * Drops session, user-sede and appmovil cookies and joins the rest with ";;". For example,
     * ["JSESSIONID=x", "A=1", "appmovil=y", "B=2"] gives "A=1;;B=2", and an empty list gives "".
     * contains matches anywhere in the text, so a cookie whose value merely includes one of these
     * names is dropped too.
     */
    fun obtenerCookies(listaCookies: List<String>): String {
        var cookies = ""
        listaCookies.forEach { cookie ->
            if (!cookie.contains("JSESSIONID")) {
                if (!cookie.contains("aeat_id_usr_sede") && !cookie.contains("sgat_id_usr_sede")) {
                    if (!cookie.contains("appmovil")) {
                        if (cookies == "") {
                            cookies = cookie
                        } else {
                            cookies += ";;$cookie"
                        }
                    }
                }
            }
        }
        return cookies
    }

}
