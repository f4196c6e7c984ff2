package es.selbezo.dgc.data.repository

import com.google.gson.Gson
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaPdfDeclaracionModel
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApiAEATRepository(
    private val cacheManager: CacheManager,
    private val usuarioTitularManager: UsuarioTitularManager,
    private val locale: Locale
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, which the generic
     * catch in each call turns into its "...04" error code.
     */
    private lateinit var apiAEAT: ApiAEAT
    /**
     * The REFRENTA checks read this field, not the cookie strings built for each request; in
     * previsualizaPdfDeclaracionSv a local of the same name hides it, so that method uses
     * this.cookies explicitly.
     */
    private var cookies: String = ""

    override suspend fun previsualizaPdfDeclaracionSv(requestPrevisualizaPdfDeclaracionModel: RequestPrevisualizaPdfDeclaracionModel): ResponseServiceModel {
        return try {
            // Cached www9 cookie values come first, then the SgatIdUsrSede cookies, then the app
            // cookies.
            val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                CookiesUtils.extraerValorCookiesWww9(
                    cacheManager.readCookiesWww9()
                )))
            val responseBody = apiAEAT.previsualizaPdfDeclaracionSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PrevisualizaPdfDeclaracionSv",
                cookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                getUsuarioTitular().nif,
                getUsuarioTitular().hashReferencia,
                getIdDispositivo(),
                getPasswordDispositivo(),
                requestPrevisualizaPdfDeclaracionModel.ejercicio,
                requestPrevisualizaPdfDeclaracionModel.cualTitular,
                requestPrevisualizaPdfDeclaracionModel.timeSES
            ).await()
            // This runs before the content type is checked, so it also runs when the server
            // answers with a JSON error.
            saveCookiesSgatIdUsrSede()

            // A JSON body carries an error response instead of the PDF
            val contentType = responseBody.contentType()!!
            if (contentType.subtype == "json")
                return Gson().fromJson(responseBody.charStream(), ApiResponseServiceModel::class.java).toDomainModel()

            val pdf = responseBody.bytes()
            // The month is not zero-padded and the hour uses a 12-hour clock with no AM/PM marker.
            // Day 5, month 3 gives "05-3-...".
            val dateFormat = SimpleDateFormat("dd-M-yyyy hh:mm:ss", Locale.getDefault())
            val currentDate = dateFormat.format(Date())
            val nameFile = "Borrador PDF ${requestPrevisualizaPdfDeclaracionModel.ejercicio} - $currentDate"
            val path = requestPrevisualizaPdfDeclaracionModel.ruta
            val file = File(path, "$nameFile.pdf")

            // FileOutputStream creates a missing file but not missing directories, so the parents
            // are made first. A file with the same name is overwritten.
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            // use closes the stream even when the write fails; that failure becomes 26104.
            FileOutputStream(file).use { it.write(pdf) }

            val pathPdf = file.absolutePath

            val cookiesCurrent = cacheManager.readCookiesWww9()
            // The cache is refreshed from the field only when it holds REFRENTA. Otherwise the
            // caller gets the cached www9 cookies unchanged.
            if (this.cookies.contains("REFRENTA")) {
                val cookiesWww9 = CookiesUtils.extraerCookiesCompletasWww9(this.cookies)

                if (cookiesCurrent != cookiesWww9) {
                    cacheManager.saveCookiesWww9(cookiesWww9)
                }

                // This returns the whole field, whereas presentaDeclaracionSv returns only the
                // extracted www9 cookies.
                ResponseServiceModel("OK", cookies = this.cookies, pathPdfDeclaracion = pathPdf)
            } else
                ResponseServiceModel("OK", cookies = cookiesCurrent, pathPdfDeclaracion = pathPdf)
        } catch (e: TimeoutException) {
            // Error codes are 261xx for the preview, 231xx for submission and 233xx for the wallet
            // check, ending 01 timeout, 02 no internet, 03 host, 04 anything else. The generic
            // Exception catch must stay last, or it would take every case. A null message becomes
            // the text "null".
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "26101",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "26102",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "26103",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "26104",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun presentaDeclaracionSv(requestPresentaDeclaracionModel: RequestPresentaDeclaracionModel): ResponseServiceModel {
        return try {
            val cookiesWww9 = addCookiesAppMovil(addCookiesSgatIdUsrSede(
                CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
            ))

            // Spouse cookies are sent only when the request carries them; otherwise an empty
            // string is passed.
            val cookiesWww6Conyuge =
                if (requestPresentaDeclaracionModel.cookiesWww6Conyuge != null)
                    CookiesUtils.extraerValorCookiesWww6(requestPresentaDeclaracionModel.cookiesWww6Conyuge)
                else ""

            val usuarioTitular = usuarioTitularManager.usuarioTitular

            val response = apiAEAT.presentaDeclaracionSvAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PresentaDeclaracionSv",
                getCookiesWithPartner(cookiesWww9, cookiesWww6Conyuge),
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestPresentaDeclaracionModel.ejercicio,
                requestPresentaDeclaracionModel.modalidad,
                requestPresentaDeclaracionModel.timeSES,
                requestPresentaDeclaracionModel.nifConyuge,
                requestPresentaDeclaracionModel.hash,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia,
                getIdDispositivo(),
                getPasswordDispositivo()
            ).await().toDomainModel()

            val cookiesCurrent = cacheManager.readCookiesWww9()
            // When the extracted cookies equal the cache, response.cookies keeps whatever the
            // server model set.
            if (cookies.contains("REFRENTA")) {
                val cookiesCompletas = CookiesUtils.extraerCookiesCompletasWww9(cookies)

                if (cookiesCurrent != cookiesCompletas) {
                    response.cookies = cookiesCompletas
                    cacheManager.saveCookiesWww9(cookiesCompletas)
                }
            } else response.cookies = cookiesCurrent

            // This runs after the cookie sync, for any response that did not throw.
            saveCookiesSgatIdUsrSede()

            response
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23101",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23102",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23103",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23104",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        }
    }

    override suspend fun verificaEstadoWalletSv(requestVerificaEstadoWalletModel: RequestVerificaEstadoWalletModel): ResponseServiceModel {
        return try {
            // Unlike the other calls, this one starts with no cached www9 cookies and targets the
            // www2 host.
            val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
            apiAEAT.verificaEstadoWalletSvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/VerificaEstadoWalletSv",
                cookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestVerificaEstadoWalletModel.id_dispositivo,
                requestVerificaEstadoWalletModel.password_dispositivo,
                requestVerificaEstadoWalletModel.nifTitular,
                requestVerificaEstadoWalletModel.hashReferenciaTitular
            ).await().toDomainModel().also {
                // Cookies are saved only once the response has been awaited and converted without
                // an exception.
                saveCookiesSgatIdUsrSede()
            }
        } catch (e: TimeoutException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23301",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: NoInternetException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23302",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: HostException) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23303",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        } catch (e: Exception) {
            ResponseServiceModel(
                "KO",
                "N",
                codigoError = "23304",
                descripcionError = e.message.toString(),
                cookies = ""
            )
        }
    }
}
