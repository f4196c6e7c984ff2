package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestCopyFilePdf
import es.selbezo.dgc.domain.model.RequestDatosFiscalesConyugeOhijoModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestGetPdf
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.io.File
import java.io.FileOutputStream

class ApiAEATRepository(private val cacheManager: CacheManager) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    private lateinit var apiAEAT: ApiAEAT
    private var cookies: String = ""

    override suspend fun datosFiscales(requestDatosFiscalesModel: RequestDatosFiscalesModel): ResponseServiceModel {
        return try {
            val cookiesToSend = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))
            val deferred = apiAEAT.datosFiscalesAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFNet",
                cookiesToSend,
                requestDatosFiscalesModel.ejf, "S")
            val result = deferred
                .await()
                .toDomainModel()

            // Actualiza las cookies de www9
            val cookiesWww9 = cacheManager.readCookiesWww9()
            if(cookies.contains("REFRENTA")){
                val cookiesToSave = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9 != cookiesToSave) {
                    result.cookies = cookiesToSave
                    cacheManager.saveCookiesWww9(cookiesToSave)
                }
            }
            else{
                result.cookies = cookiesWww9
            }
            saveCookiesSgatIdUsrSede()
            result
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "22701", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "22702", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "22703", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "22704", e.message.toString(), null, "", null)
        }
    }

    override suspend fun datosFiscalesConyugeOhijo(requestDatosFiscalesConyugeOhijoModel: RequestDatosFiscalesConyugeOhijoModel): ResponseServiceModel {
        return try {
            val cookiesToSend = addCookiesAppMovil(addCookiesSgatIdUsrSede(CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())))
            val deferred = apiAEAT.datosFiscalesConyugeOHijoAsync(
                "https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFUF",
                cookiesToSend,
                requestDatosFiscalesConyugeOhijoModel.ejf,
                "S",
                requestDatosFiscalesConyugeOhijoModel.nifConyugeOHijo,
                requestDatosFiscalesConyugeOhijoModel.timeSES)
            val result = deferred
                .await()
                .toDomainModel()

            // Actualiza las cookies de www9
            val cookiesWww9 = cacheManager.readCookiesWww9()
            if(cookies.contains("REFRENTA")){
                val cookiesToSave = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                if (cookiesWww9 != cookiesToSave) {
                    result.cookies = cookiesToSave
                    cacheManager.saveCookiesWww9(cookiesToSave)
                }
            }
            else{
                result.cookies = cookiesWww9
            }
            saveCookiesSgatIdUsrSede()
            result
        } catch (e: TimeoutException) {
            ResponseServiceModel("KO", "N", null, "27001", e.message.toString(), null, "", null)
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "27002", e.message.toString(), null, "", null)
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "27003", e.message.toString(), null, "", null)
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "27004", e.message.toString(), null, "", null)
        }
    }

    override suspend fun getPdf(requestGetPdf: RequestGetPdf): String {
        var cookiesToSend = if (requestGetPdf.urlPdf.startsWith("https://www6.agenciatributaria.gob.es/", ignoreCase = true)) {
            CookiesUtils.extraerValorCookiesWww6(cacheManager.readCookiesWww6())
        } else if (requestGetPdf.urlPdf.startsWith("https://www9.agenciatributaria.gob.es/", ignoreCase = true)) {
            CookiesUtils.extraerValorCookiesWww9(cacheManager.readCookiesWww9())
        } else if (requestGetPdf.urlPdf.startsWith("https://www12.agenciatributaria.gob.es/", ignoreCase = true)) {
            CookiesUtils.extraerValorCookiesWww12(cacheManager.readCookiesWww12())
        } else {
            ""
        }
        cookiesToSend = addCookiesAppMovil(addCookiesSgatIdUsrSede(cookiesToSend))
        val deferred = apiAEAT.getPdfAsync(requestGetPdf.urlPdf, cookiesToSend)
        val responseBody = deferred.await()

        val tipoMedia = responseBody.contentType()
        if(tipoMedia != null && tipoMedia.type.lowercase() == "text" && tipoMedia.subtype.lowercase() == "html") {
            // Si la respuesta es HTML no se guarda ningún fichero
            saveCookiesSgatIdUsrSede()
            return ""
        }

        val file = File(requestGetPdf.localPath, requestGetPdf.fileName)
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }

        // Guardar el archivo
        val writer = FileOutputStream(file)
        writer.write(responseBody.bytes())
        saveCookiesSgatIdUsrSede()
        return file.absolutePath
    }

    override suspend fun copyFilePdf(requestGetPdf: RequestCopyFilePdf): String {
        return try {
            val targetFile: File = File(requestGetPdf.rutaDestino)
            val sourcefile: File = File(requestGetPdf.rutaOrigen)
            sourcefile.copyTo(targetFile, true,8192)
            return targetFile.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
