package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Using this before it is assigned throws, and the catch-all below turns that into a "...04"
     * error response.
     */
    private lateinit var apiAEAT: ApiAEAT

    private var cookies:String = ""

    override suspend fun inicioSesionDebilSv(input: RequestInicioSesionDebilModel): ResponseServiceModel {
        return try{
            val cookiesConcatWww9 = CookiesUtils.extraerValorCookiesWww9(input.cookiesWww9)
            // The SgatIdUsrSede cookies are appended before the app cookies. This same order is
            // used in every call.
            val cookiesConcat = addCookiesSgatIdUsrSede(cookiesConcatWww9)
            val cookiesFinal = addCookiesAppMovil(cookiesConcat)
            // The titular's NIF and hash come from the manager, not from the request model.
            val usuarioTitular = usuarioTitularManager.getUsuarioTitular()
            val responseAsync = apiAEAT.inicioSesionDebilSvAsync(
                "https://www9.tax.example/wlpl/MOVI-AEAT/InicioSesionDebilSv",
                cookiesFinal,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                input.id_dispositivo,
                input.password_dispositivo,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            )
            val response = responseAsync.await().toDomainModel()
            response.apply {
                // The returned response carries the repository's cookie string, not the
                // cookiesFinal that was sent.
                this.cookies = this@ApiAEATRepository.cookies
            }
            // This runs only after a successful await. Any exception skips it, and the stored
            // cookies keep their previous value.
            saveCookiesSgatIdUsrSede()
            response
        }catch (e: TimeoutException){
            // Error codes combine a service prefix (242 here, 246 and 251 below) with a cause
            // suffix: 01 timeout, 02 no connection, 03 host, 04 anything else. A null message
            // becomes the text "null". The specific catches must stay ahead of Exception.
            ResponseServiceModel("KO", "N", idError = "24201", message = e.message.toString(), cookies = "")
        }catch (e: NoInternetException){
            ResponseServiceModel("KO", "N", idError = "24202", message = e.message.toString(), cookies = "")
        }catch (e: HostException){
            ResponseServiceModel("KO", "N", idError = "24203", message = e.message.toString(), cookies = "")
        }catch (e: Exception){
            ResponseServiceModel("KO", "N", idError = "24204", message = e.message.toString(), cookies = "")
        }
    }

    override suspend fun configurarRedireccionExternaSv(configurarRedireccionExternaRequest: RequestConfigurarRedireccionExterna): ResponseServiceModel {
        return try{
            // This call has no host-specific cookies, so the chain starts from an empty string.
            val cookiesConcat = addCookiesSgatIdUsrSede("")
            val cookiesConcatAppMovil = addCookiesAppMovil(cookiesConcat)
            val response = apiAEAT.configurarRedireccionExternaAsync(
                "https://www2.tax.example/wlpl/MOVI-AEAT/ConfigurarRedireccionExternaSv",
                cookiesConcatAppMovil,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                configurarRedireccionExternaRequest.modelo,
                configurarRedireccionExternaRequest.id_app,
                configurarRedireccionExternaRequest.aplicacion,
                configurarRedireccionExternaRequest.id_dispositivo,
                configurarRedireccionExternaRequest.password_dispositivo,
                configurarRedireccionExternaRequest.nifTitular,
                configurarRedireccionExternaRequest.hashReferenciaTitular
            ).await().toDomainModel()
            saveCookiesSgatIdUsrSede()
            response
        }catch (e: TimeoutException){
            ResponseServiceModel("KO", "N", idError = "24601", message = e.message.toString(), cookies = "")
        } catch (e: NoInternetException){
            ResponseServiceModel("KO", "N", idError = "24602", message = e.message.toString(), cookies = "")
        }catch (e: HostException){
            ResponseServiceModel("KO", "N", idError = "24603", message = e.message.toString(), cookies = "")
        }catch (e: Exception){
            ResponseServiceModel("KO", "N", idError = "24604", message = e.message.toString(), cookies = "")
        }
    }

    override suspend fun selectorGuiadoSv(requestSelectorGuiadoModel: RequestSelectorGuiadoModel): ResponseServiceModel {
        return try{
            // There are three sources: titular www12 cookies, spouse www12 cookies, or the
            // additional challenge ids joined with the cached www9 cookies as "ids; www9".
            val cookiesConcatWww12 = if(!requestSelectorGuiadoModel.isConyuge){
                CookiesUtils.extraerValorCookiesWww12(requestSelectorGuiadoModel.cookiesWww12)
            }else{
                if(!requestSelectorGuiadoModel.isIdsAdicionalesDesafio){
                    CookiesUtils.extraerValorCookiesWww12(requestSelectorGuiadoModel.cookiesWww12Conyuge)
                }else{
                    val cookieIdsAdicionalesDesafio = CookiesUtils.extraerValorCookiesIdsAdicionalesDesafio(requestSelectorGuiadoModel.idsAdicionalesDesafio)
                    val cookiesLimpiasWww9 = cacheManager.readCookiesWww9()
                    val cookieWww9 = CookiesUtils.extraerValorCookiesWww9(cookiesLimpiasWww9)
                    "$cookieIdsAdicionalesDesafio; $cookieWww9"
                }
            }
            val cookiesConcat = addCookiesSgatIdUsrSede(cookiesConcatWww12)
            val cookiesFinal = addCookiesAppMovil(cookiesConcat)
            // With additional challenge ids the request goes to the www9 host instead of www12
            val url = if(requestSelectorGuiadoModel.isIdsAdicionalesDesafio) "https://www12.tax.example/wlpl/MOVI-AEAT/SelectorGuiadoSv".replace("https://www12.tax.example/", "https://www9.tax.example/") else "https://www12.tax.example/wlpl/MOVI-AEAT/SelectorGuiadoSv"
            val responseAsync = apiAEAT.selectorGuiadoSvAsync(
                url,
                cookiesFinal,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                id_dispositivo = requestSelectorGuiadoModel.id_dispositivo,
                password_dispositivo = requestSelectorGuiadoModel.password_dispositivo,
                nif = requestSelectorGuiadoModel.nifTitular,
                hashReferendiaUsuario = requestSelectorGuiadoModel.hashReferenciaTitular
            )
            val response = responseAsync.await().toDomainModel()

            // This is read before the comparison so that an unchanged www12 value is not written
            // back.
            val cookiesWww12FromStorage = cacheManager.readCookiesWww12()

            // This checks the repository's own cookie string, not the response's.
            if(cookies.contains("WWW12")){
                val cookiesConcat = CookiesUtils.extraerCookiesCompletasWww12(this.cookies)
                // The response always ends up with the repository's cookie string. The comparison
                // only decides whether the www12 cache is rewritten, and only for the titular.
                response.apply {
                    if(cookiesWww12FromStorage != cookiesConcat){
                        this.cookies = cookiesConcat
                        if(!requestSelectorGuiadoModel.isConyuge){
                            cacheManager.saveCookiesWww12(cookiesConcat)
                        }
                    }
                    this.cookies = this@ApiAEATRepository.cookies
                }
            }else{
                response.apply{
                    this.cookies = cookiesFinal
                }
            }

            // Spouse requests never persist session cookies, so the titular's stored values stay
            // untouched.
            if(!requestSelectorGuiadoModel.isConyuge){
                saveCookiesSgatIdUsrSede()
            }

            response

        }catch (e: TimeoutException){
            ResponseServiceModel("KO", "N", idError = "25101", message = e.message.toString(), cookies = "")
        } catch (e: NoInternetException){
            ResponseServiceModel("KO", "N", idError = "25102", message = e.message.toString(), cookies = "")
        }catch (e: HostException){
            ResponseServiceModel("KO", "N", idError = "25103", message = e.message.toString(), cookies = "")
        }catch (e: Exception){
            ResponseServiceModel("KO", "N", idError = "25104", message = e.message.toString(), cookies = "")
        }
    }
}
