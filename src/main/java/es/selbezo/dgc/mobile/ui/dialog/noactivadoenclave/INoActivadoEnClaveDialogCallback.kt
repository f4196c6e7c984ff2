/*
 * Declares four callbacks that take no arguments and return nothing: three for the SMS actions and
 * one for when the dialog closes.
 */
package es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave

interface INoActivadoEnClaveDialogCallback {
    fun onActivarPorSms()
    fun onAccederPorSms()
    fun onAnadirPorSms()
    fun onClosedDialog()
}
