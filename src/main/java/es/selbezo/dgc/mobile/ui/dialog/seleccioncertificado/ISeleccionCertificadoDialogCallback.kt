/*
 * Declares the two events the certificate selection dialog reports to its caller.
 */
package es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado

interface ISeleccionCertificadoDialogCallback {
    fun onAnadirCertificadoClicked()
    fun onCloseDialgo()
}
