/*
 * Callback for the spouse dialog's two buttons: identify spouse, or individual calculation.
 */
package es.selbezo.dgc.mobile.ui.dialog.identificarconyuge

interface IIdentificarConyugeDialogCallback {
    fun onIdentificarConyugeClicked()
    fun onCalculoIndividualClicked()
}
