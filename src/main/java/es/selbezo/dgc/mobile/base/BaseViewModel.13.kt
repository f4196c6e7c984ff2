package es.selbezo.dgc.mobile.base

import android.os.Build
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.ShowWebViewDialogModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.certificadoNfc
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.certificadoNfcFlujoCentralizado
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.clearCertificadoNfcOnError
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.isCertificadoNfcServicios
import es.selbezo.dgc.mobile.base.BaseActivity.Companion.isCertificadoNfcWeb
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CompletableDeferred

abstract class BaseViewModel<T, NS : EmaNavigationState>(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
) : EmaViewModel<T, NS>() {

    /* OBTENER COOKIES IDS ADICIONALES */
    fun flujoCentralizadoObtenerCookiesIdsAdicionalesPeticionValidada(cookiesIdAdicionales: String) {
        // The second field is passed as an empty string.
        executeUseCase(action = {
            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                ObtenerCookiesIdsAdicionalesModel(cookiesIdAdicionales, "")
            )
        })
    }

    /* OBTENER ACCESO A DNIe POR WWW */
    suspend fun flujoCentralizadoAccesoDnieWww1(variante: Int): CertificadoNfcModel? {
        // Create the deferred before branching, because some branches complete it synchronously;
        // made afterwards, that result would land on the previous deferred and this call would
        // wait on a new one.
        certificadoNfcFlujoCentralizado = CompletableDeferred()
        // Below Android Q the flow ends at once with null, so the await returns null before event
        // 172 is handled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            finalizarFlujoCentralizadoAccesoDnieWww1(variante, null)
            sendSingleEvent(
                EmaExtraData(
                    dataType = 172
                )
            )
        } else when (variante) {
            12352,
            12353 ->
                flujoCentralizadoAccesoLlamadasWsDnieWww1(variante = variante)
            12354 ->
                flujoCentralizadoAccesoWebViewDnieWww1(variante = variante)
            12357 ->
                flujoCentralizadoAccesoWebViewDnieWww1(variante = variante)
            else ->
                flujoCentralizadoAccesoDnieWww1Iniciar(variante = variante)
        }
        // Suspends until a finalizar path completes the deferred; after event 173 that depends on
        // finalizarFlujoCentralizadoAccesoDnieWww1 being called later with the read result.
        return certificadoNfcFlujoCentralizado.await()
    }

    fun finalizarFlujoCentralizadoAccesoDnieWww1(
        variante: Int,
        certificadoNfcModel: CertificadoNfcModel?
    ) {
        if (certificadoNfcModel != null) {
            when (variante) {
                12352,
                12353 -> {
                    certificadoNfc = certificadoNfcModel
                    certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
                }
                // Web variants complete the deferred only after the certificate NIF is checked
                // against the active user, inside the use case.
                12354,
                12357 ->
                    finalizarFlujoCentralizadoAccesoDnieWww1WebView(variante, certificadoNfcModel)
            }
        } else {
            // A null result drops the stored certificate for this variant, so the next call
            // performs a new reading.
            clearCertificadoNfcOnError(variante)
            certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
        }
    }

    /**
     * Services variants check isCertificadoNfcServicios, while web variants check
     * isCertificadoNfcWeb.
     */
    private fun flujoCentralizadoAccesoLlamadasWsDnieWww1(variante: Int) {
        // Se comprueba si ya hay un certificado almacenado y se reutiliza sin tener
        // que volver a ejecutar la lectura con NFC del DNIe
        if (isCertificadoNfcServicios) {
            finalizarFlujoCentralizadoAccesoDnieWww1(variante, certificadoNfc)
        } else {
            flujoCentralizadoAccesoDnieWww1Iniciar(variante)
        }
    }

    /**
     * Even a reused certificate goes through the active-user NIF check before the deferred
     * completes.
     */
    private fun flujoCentralizadoAccesoWebViewDnieWww1(variante: Int) {
        // Se comprueba si ya hay un certificado almacenado y se reutiliza sin tener
        // que volver a ejecutar la lectura con NFC del DNIe
        if (isCertificadoNfcWeb) {
            finalizarFlujoCentralizadoAccesoDnieWww1(variante, certificadoNfc)
        } else {
            flujoCentralizadoAccesoDnieWww1Iniciar(variante)
        }
    }

    private fun flujoCentralizadoAccesoDnieWww1Iniciar(variante: Int) {
        // Solicita el acceso al certificado del DNIe para la variante indicada
        sendSingleEvent(
            EmaExtraData(
                dataType = 173,
                dataObject = variante
            )
        )
    }

    private fun finalizarFlujoCentralizadoAccesoDnieWww1WebView(
        variante: Int,
        certificadoNfcModel: CertificadoNfcModel
    ) {
        executeUseCase(action = {
            val userPreferences = getPreferencesUseCase.execute(Unit)
            val user = getUserByNifUseCase.execute(userPreferences.preferencesActiveUserModel.activeUserNif)
            when {
                // With no stored user for the active NIF, the certificate cannot be matched, so
                // the flow ends with null.
                user == null -> {
                    clearCertificadoNfcOnError(variante)
                    certificadoNfcFlujoCentralizado.complete(null)
                }
                // The certificate is stored for reuse only when its NIF equals the active user's.
                certificadoNfcModel.docNif == user.nif -> {
                    certificadoNfc = certificadoNfcModel
                    certificadoNfcFlujoCentralizado.complete(certificadoNfcModel)
                }
                user.nif != certificadoNfcModel.docNif -> {
                    // Se ha detectado un cambio de usuario durante el proceso
                    // de acceso al certificado del DNIe
                    clearCertificadoNfcOnError(variante)
                    certificadoNfcFlujoCentralizado.complete(null)
                    // Event 174 is sent after the deferred has already completed with null.
                    sendSingleEvent(
                        EmaExtraData(
                            dataType = 174
                        )
                    )
                }
            }
        })
    }

    /* INICIAR DIALOG WEBVIEW */
    fun showWebViewDialog(idioma: String, url: String) {
        executeUseCase(action = {
            val cookies = readCookiesAppMovilUseCase.execute(Unit)
            sendSingleEvent(
                EmaExtraData(
                    dataType = 189,
                    dataObject = ShowWebViewDialogModel(
                        idioma = idioma,
                        urlAcceso = url,
                        cookies
                    )
                )
            )
        })
    }

    /* OBTENER TOKEN PARA INICIAR DE REUNIÓN DE ZOOM */
    fun getJwtToken(zoomMeetingData: ZoomMeetingData) {
        executeUseCase(action = jwtTokenStep(zoomMeetingData, this))
    }

    /* INICIALIZACIÓN ZOOM */

    fun sendEventZoomInitializedOk() {
        executeUseCase (
            action = {
                sendSingleEvent(
                    EmaExtraData(dataType = 193)
                )
            }
        )
    }

    fun sendEventZoomInitializedKo() {
        executeUseCase (
            action = {
                sendSingleEvent(
                    EmaExtraData(dataType = 194)
                )
            }
        )
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {}
}
