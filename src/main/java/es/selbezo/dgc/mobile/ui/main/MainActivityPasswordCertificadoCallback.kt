/*
 * Handles the buttons of the certificate password dialog: installing loads and validates the
 * certificate from the Intent's URI using the typed password, while closing with request code
 * 12358 ends the centralized software-certificate flow with no result.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Intent

import es.selbezo.dgc.mobile.ui.dialog.passwordcertificado.IPasswordCertificadoDialogCallback

class MainActivityPasswordCertificadoCallback(
    private val data: Intent?,
    private val activity: MainActivity,
    private val contextAux: MainActivity,
    private val requestCode: Int
) : IPasswordCertificadoDialogCallback {

    override fun onInstalarCertificadoClicked(passwordCertificado: String) {
        // With no Intent or no URI nothing happens and the dialog stays open.
        data?.data?.let {
            activity.passwordCertificadoDialog.dismiss()
            activity.vm.validateAndLoadCertificateDataFromUri(
                contextAux,
                passwordCertificado,
                it,
                requestCode,
                activity.mapaConCertificados
            )
        }
    }

    override fun onCloseDialog() {
        if (requestCode == 12358) {
            // Se cierra el flujo centralizado de obtención de certificado software sin certificado
            activity.vm.finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(null)
        }
    }
}
