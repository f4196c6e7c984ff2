/*
 * Listener for five dialog events, of which only onLeerDnieClicked carries data, the valueCan
 * string.
 */
package es.selbezo.dgc.mobile.ui.dialog.accesoconnfc

interface IAccesoConNfcDialogCallback {
    fun onCloseDialog()
    fun onContinuarClicked()
    fun onDin3Clicked()
    fun onDin4Clicked()
    fun onLeerDnieClicked(valueCan: String)
}
