/*
 * Reports closing, or the typed certificate password, to the host.
 */
package es.selbezo.dgc.mobile.ui.dialog.passwordcertificado

interface IPasswordCertificadoDialogCallback {
    fun onCloseDialog()
    fun onInstalarCertificadoClicked(passwordCertificado: String)
}
