package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestConsultaSuscripcionesModel
import es.selbezo.dgc.domain.model.RequestGetPdfConCertificado
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilioCertificado
import java.io.File
import java.io.FileOutputStream
import org.bouncycastle.tls.TlsFatalAlert

class ApiAEATRepository(
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private val BASE_ENDPOINT_AEAT_SEDE = "https://www1.agenciatributaria.gob.es/"
    private val BASE_ENDPOINT_AEAT2_SEDE = "https://www2.agenciatributaria.gob.es/"
    private val BASE_ENDPOINT_AEAT9_SEDE = "https://www9.agenciatributaria.gob.es/"

    // Servicio
    private val URL_ENDPOINT_IS_RATIFICADO = "${BASE_ENDPOINT_AEAT9_SEDE}wlpl/TOAG-JDIT/IsRatificadoJson"
    private val URL_ENDPOINT_CONSULTA_SUSCRIPCIONES_SV = "${BASE_ENDPOINT_AEAT2_SEDE}wlpl/MOVI-PUSH/ConsultaSuscripcionesSv"

    private lateinit var apiAEAT: ApiAEAT

    override suspend fun isRatificadoCertificadoJson(requestCheckRatificacionDomicilioCertificado: RequestCheckRatificacionDomicilioCertificado): ResponseServiceModel {
        return try {
            // The path is defined under the www9 host but the request is sent to the same path on
            // www1.
            val url = URL_ENDPOINT_IS_RATIFICADO.replace(BASE_ENDPOINT_AEAT9_SEDE, BASE_ENDPOINT_AEAT_SEDE)

            // Controlar los idsAdicionales
            var cookies = ""
            // Extra ids add cookies only when the list is non-empty and yields a non-empty value.
            // Values are joined with "; ", as in a Cookie header.
            if (requestCheckRatificacionDomicilioCertificado.idsAdicionales.isNotEmpty()) {
                val valorCookies = CookiesUtils.extraerValorCookiesIdsAdicionales(requestCheckRatificacionDomicilioCertificado.idsAdicionales)
                if (valorCookies.isNotEmpty()) {
                    cookies = if (cookies == "") valorCookies else "${cookies}; $valorCookies"
                }
            }

            // Ponemos las cookies que tenemos de la APP
            cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookies))

            // Realizamos la llamada
            val apiAEAT = createRetrofitWithCertificate(
                    requestCheckRatificacionDomicilioCertificado.certificadoSoftware,
                    requestCheckRatificacionDomicilioCertificado.certificadoNfc,
                    requestCheckRatificacionDomicilioCertificado.isCertificadoSoftware)
                    .create(ApiAEAT::class.java)
            // This uses a client built from the request's certificate, not the apiAEAT field.
            val response = apiAEAT.isRatificadoJsonAsync(url,
                    cookies,
                    requestCheckRatificacionDomicilioCertificado.APP,
                    requestCheckRatificacionDomicilioCertificado.ejercicio,
                    requestCheckRatificacionDomicilioCertificado.id_elemento,
                    requestCheckRatificacionDomicilioCertificado.expediente).await()

            val model = response.toDomainModel()

            // Guardar las nuevas cookies. Si es el conyuge, no guardarlas
            if (!requestCheckRatificacionDomicilioCertificado.isConyuge) {
                // Cookies are stored only after the call and the conversion succeed. Spouse
                // requests leave the stored session cookies unchanged.
                saveCookiesSgatIdUsrSede()
            }

            model
        } catch (te: TimeoutException) {
            // Each failure becomes a KO response with its own code: 26401 timeout, 26402 no
            // network, 26403 host, 26405 TLS alert, 26404 anything else. The Exception catch must
            // stay last or it would take the specific cases.
            ResponseServiceModel("KO", "N", null, "26401", te.message.toString(), null, "")
        } catch (ie: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "26402", ie.message.toString(), null, "")
        } catch (he: HostException) {
            ResponseServiceModel("KO", "N", null, "26403", he.message.toString(), null, "")
        } catch (tlse: TlsFatalAlert) {
            ResponseServiceModel("KO", "N", null, "26405", tlse.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "26404", e.message.toString(), null, "")
        }
    }

    override suspend fun consultaSuscripcionesSv(requestConsultaSuscripcionesModel: RequestConsultaSuscripcionesModel): ResponseServiceModel {
        return try {
            val url = URL_ENDPOINT_CONSULTA_SUSCRIPCIONES_SV

            // Ponemos las cookies que tenemos de la APP
            var cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            // Realizamos la llamada
            val response = apiAEAT.consultaSuscripcionesSvAsync(url, cookies,
                    getSoReduced(), getVersionOs(), getVersionApp(),
                    requestConsultaSuscripcionesModel.id_dispositivo, requestConsultaSuscripcionesModel.password_dispositivo).await()

            val model = response.toDomainModel()

            // Guardar las nuevas cookies
            saveCookiesSgatIdUsrSede()

            model
        } catch (te: TimeoutException) {
            // The codes here are 266xx. There is no TLS case, so TLS alerts end as 26604.
            ResponseServiceModel("KO", "N", null, "26601", te.message.toString(), null, "")
        } catch (ie: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "26602", ie.message.toString(), null, "")
        } catch (he: HostException) {
            ResponseServiceModel("KO", "N", null, "26603", he.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "26604", e.message.toString(), null, "")
        }
    }

    /**
     * There is no try/catch, so network and file errors reach the caller. Cookies are saved even
     * when the body turns out to be HTML.
     */
    override suspend fun getPdfConCertificado(requestGetPdfConCertificado: RequestGetPdfConCertificado): String {
        val path = ""
        // Crear el servicio
        val apiAEAT = createRetrofitWithCertificate(
                requestGetPdfConCertificado.certificadoSoftware,
                requestGetPdfConCertificado.certificadoNfc,
                requestGetPdfConCertificado.isCertificadoSoftware).create(ApiAEAT::class.java)

        // Ponemos las cookies que tenemos de la APP
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

        // Hacer la llamada al PDF
        val responseBody = apiAEAT.getPdfAsync(requestGetPdfConCertificado.urlPdf, cookies).await()

        // Guardar las nuevas cookies
        saveCookiesSgatIdUsrSede()

        // Hay que comprobar si en vez de un PDF nos ha devuelto un HTML
        if ((responseBody.contentType() != null)
                && responseBody.contentType()!!.type.lowercase() == "text"
                && responseBody.contentType()!!.subtype.lowercase() == "html") {
            // An empty string means the server sent an HTML page instead of the PDF. No file is
            // written.
            return path // Problema con la descarga del PDF
        } else {
            val file = File(requestGetPdfConCertificado.localPath, requestGetPdfConCertificado.fileName)
            if (!file.exists()) {
                // An existing file is kept and then overwritten, because FileOutputStream
                // truncates it.
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            // The whole body is read into memory. The use block closes the stream even if the
            // write throws.
            FileOutputStream(file).use { fos ->
                fos.write(responseBody.bytes())
            }
            return file.absolutePath
        }
    }
}
