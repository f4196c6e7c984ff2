/*
 * Receives the dialog's user choices: three SMS paths, and closing.
 */
package es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin

interface IActivadoEnClavePinDialogCallback {
    fun onActivarPorSms()

    fun onAnadirPorSms()

    fun onAccederPorSms()

    fun onClosedDialog()
}
