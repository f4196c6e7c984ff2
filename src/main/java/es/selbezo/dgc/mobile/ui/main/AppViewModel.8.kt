package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.RequestGetPdf
import es.selbezo.dgc.domain.model.RequestGetPdfConCertificado
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(

    private val deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val downloadPDFUseCase: DownloadPDFUseCase,
    private val downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,

    ) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    fun eliminarCertificadoYRefrescar(clave: String, variante: Int) {
        executeUseCase {
            deleteCertificadoUseCase.execute(clave)
            // Runs only after the delete returns; if the delete throws, the refresh is skipped.
            obtenerCertificadosDelAlmacen(variante)
        }

    }

    fun getElementFromIdElement(
        elements: List<ElementModel>,
        idElemento: String,
    ): ElementModel? {
        // Searches in list order and returns the first hit, checking an element's own id before
        // its nested lookup; an empty list returns null.
        elements.forEach {
            if (it.id_elemento.equals(idElemento))
                return it
            else if (it.getElementFromId(idElemento) != null)
                // getElementFromId runs a second time here to return the match it just found.
                return it.getElementFromId(idElemento)
        }
        return null
    }

    /** ********************************* DOWNLOAD PDF ********************************* */
    fun downloadPdf(urlPdf: String, localPath: String, fileName: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))

                val result = downloadPDFUseCase.execute(
                    RequestGetPdf(
                        urlPdf,
                        localPath,
                        fileName
                    )
                )
                // A null or empty result is reported the same way as an unrecognised exception:
                // code 10410 carrying the requested URL.
                if (result != null && result != "") {
                    sendSingleEvent(EmaExtraData(92, result))
                } else {
                    sendSingleEvent(EmaExtraData(10410, urlPdf))
                }

            } catch (exception: Exception) {
                // Only these three exception types get their own codes; any other exception falls
                // back to 10410 with the URL.
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(10402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(10401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(10403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(10410, urlPdf))
                    }
                }
            } finally {
                // Sent in finally, so 3 always follows the 2 sent at the start, whether the
                // download succeeds, returns nothing or throws.
                sendSingleEvent(EmaExtraData(3))
            }
        }
    }

    /** ********************************* DESCARGAR PDF ********************************* */
    fun downloadPdfConCertificado(
        urlPdf: String,
        localPath: String,
        fileName: String
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))

                // The last flag is true only when a software certificate is set; the NFC
                // certificate is passed either way.
                val result = downloadPdfConCertificadoUseCase.execute(
                    RequestGetPdfConCertificado(
                        urlPdf, localPath, fileName,
                        BaseActivity.certificadoSoftware, BaseActivity.certificadoNfc,
                        BaseActivity.certificadoSoftware != null
                    )
                )

                if (result != null && result != "") {
                    sendSingleEvent(EmaExtraData(92, result))
                } else {
                    sendSingleEvent(EmaExtraData(10410, urlPdf))
                }

            } catch (exception: Exception) {
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(10402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(10401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(10403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(10410, urlPdf))
                    }
                }
            } finally {
                sendSingleEvent(EmaExtraData(3))
            }
        }
    }
}
