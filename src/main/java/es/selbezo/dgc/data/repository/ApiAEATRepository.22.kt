package es.selbezo.dgc.data.repository

import android.os.Build
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestGetJwtModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilQRModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilQRModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestValidacionReferenciaServletModel
import retrofit2.Retrofit

/**
 * Implements the domain ApiAEATRepository. Every call returns a ResponseServiceModel and never
 * throws: failures become a "KO" result with isAuthenticated "N" and empty cookies.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val preferencesManager: PreferencesManager
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private lateinit var retrofit: Retrofit
    private lateinit var apiAEAT: ApiAEAT

    /**
     * Starts empty. Its current value is copied into the results of validarClaveMovilQR and
     * validacionReferenciaServlet.
     */
    private var cookies: String = ""

    /**
     * Must run before any service call. Until then apiAEAT is uninitialised, the access throws
     * inside the try, and the call reports its generic xx04 code.
     */
    private fun setRetrofit(retrofit: Retrofit) {
        this.retrofit = retrofit
        apiAEAT = retrofit.create(ApiAEAT::class.java)
    }

    override suspend fun obtenerClaveMovilQR(requestObtenerClaveMovilQRModel: RequestObtenerClaveMovilQRModel): ResponseServiceModel {
        return try {
            // Cookie wrappers run innermost first: addCookiesSgatIdUsrSede on the base string,
            // then addCookiesAppMovil on that result. Here the base is empty, so only those two
            // sources are sent.
            val response = apiAEAT.obtenerClaveMovilQRAsync(
                urlServicio = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovilQR",
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                so = getSoReduced(),
                versionso = getVersionOs(),
                versionapp = getVersionApp(),
            ).await()
            val datosSalida = response.toDomainModel()
            saveCookiesSgatIdUsrSede()
            datosSalida
        } catch (e: TimeoutException) {
            // Codes are 283xx for this call, 284xx for validarClaveMovilQR and 285xx for getJwtSv.
            // The last digit is 1 for timeout, 2 for no internet, 3 for host and 4 for anything
            // else. A null message becomes the text "null" through toString.
            ResponseServiceModel(
                returnCode = "28301",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                returnCode = "28302",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                returnCode = "28303",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            // The general Exception handler stays last so the specific handlers above are tried
            // first.
            ResponseServiceModel(
                returnCode = "28304",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun validarClaveMovilQR(requestValidarClaveMovilQRModel: RequestValidarClaveMovilQRModel): ResponseServiceModel {
        return try {
            val response = apiAEAT.validarClaveMovilQRAsync(
                urlServicio = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ValidarClaveMovilQR",
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                so = getSoReduced(),
                versionso = getVersionOs(),
                versionapp = getVersionApp(),
                tokenClaveMovil = requestValidarClaveMovilQRModel.tokenClaveMovil,
                timestampAlta = requestValidarClaveMovilQRModel.timestampAlta
            ).await()
            val datosSalida = response.toDomainModel()
            datosSalida.cookies = cookies
            saveCookiesSgatIdUsrSede()
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                returnCode = "28401",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                returnCode = "28402",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                returnCode = "28403",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                returnCode = "28404",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun getJwtSv(requestGetJwtModel: RequestGetJwtModel): ResponseServiceModel {
        return try {
            val response = apiAEAT.getJwtSvAsync(
                urlServicio = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/GetJwtSv",
                cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede("")),
                so = getSoReduced(),
                versionso = getVersionOs(),
                versionapp = getVersionApp(),
                versioncompilacion = getVersionCompilationCode(),
                id_dispositivo = requestGetJwtModel.id_dispositivo,
                password_dispositivo = requestGetJwtModel.password_dispositivo
            ).await()
            val datosSalida = response.toDomainModel()
            saveCookiesSgatIdUsrSede()
            // Only getJwtSv also saves the app cookie, after the session cookies.
            saveCookieAppMovil()
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                returnCode = "28501",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                returnCode = "28502",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                returnCode = "28503",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                returnCode = "28504",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun validacionReferenciaServlet(requestValidacionReferenciaServletModel: RequestValidacionReferenciaServletModel): ResponseServiceModel {
        return try {
            // Read inside the try, so a preferences failure is also reported as a KO result.
            val idAdicionales: String = preferencesManager.getPreferences().preferencesActiveUserModel.idadicionales

            val cookiesWW9 = cacheManager.readCookiesWww9()

            // The cached www9 cookies are reduced to the value string used as the base of the
            // Cookie header.
            var cookiesCompletas = CookiesUtils.extraerValorCookiesWww9(
                cookiesWW9
            )

            // Appended only when there are additional ids, so the header never ends in an empty ";
            // " segment. For example, "A=1" becomes "A=1; B=2".
            if(idAdicionales.isNotEmpty()) {
                cookiesCompletas += "; ${CookiesUtils.extraerValorCookiesIdsAdicionales(idAdicionales)}"

            }

            // The base here is the www9 string plus the additional ids, wrapped in the same order
            // as the other calls.
            val response = apiAEAT.validacionReferenciaServletAsync(
                urlServicio = "https://www9.agenciatributaria.gob.es/wlpl/DABJ-REN0/ValidacionReferenciaServlet",
                cookies = addCookiesAppMovil(
                    addCookiesSgatIdUsrSede(
                        cookiesCompletas
                    )
                ),
                so = getSoReduced(),
                versionso = getVersionOs(),
                versionapp = getVersionApp(),
                hnr12 = requestValidacionReferenciaServletModel.hnr12,
                nifAdicional = requestValidacionReferenciaServletModel.nifAdicional
            ).await()
            val datosSalida = response.toDomainModel()
            // Unlike the other calls, nothing is saved after this request.
            datosSalida.cookies = cookies
            datosSalida
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                returnCode = "28501",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                returnCode = "28502",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )

        } catch (e: HostException) {
            ResponseServiceModel(
                returnCode = "28503",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                returnCode = "28504",
                returnSubCode = "KO",
                isAuthenticated = "N",
                returnDescription = e.message.toString(),
                cookies = ""
            )
        }
    }

    /**
     * This is the user-visible release string, such as "14", not the numeric API level.
     */
    private fun getVersionOs(): String = Build.VERSION.RELEASE

}
