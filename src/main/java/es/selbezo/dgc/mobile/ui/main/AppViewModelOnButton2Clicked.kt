package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.CARGAR_CERTIFICADO_DNIE_EN_WEBVIEW_Y_CONTINUAR_NAVEGACION

/**
 * Acción del segundo botón del modal de acceso con certificado.
 *
 * Cierra el diálogo de acceso y, para la variante 12356, lanza el flujo centralizado de acceso con DNIe;
 * si se obtiene un certificado se emite el evento 175.
 */
suspend fun AppViewModel<*, *>.onButton2ClickedCertificado(variante: Int) {
    accessDialog.dismiss()
    // Only variante 12356 starts the DNIe flow; any other value just closes the dialog.
    when (variante) {
        12356 -> {
            val certificado: CertificadoNfcModel? = this.flujoCentralizadoAccesoDnieWww1(12357)
            // A null result means no certificate was obtained, so event 175 is not sent.
            if (certificado != null) {
                sendSingleEvent(EmaExtraData(CARGAR_CERTIFICADO_DNIE_EN_WEBVIEW_Y_CONTINUAR_NAVEGACION))
            }
        }
        else -> {
        }
    }
}
