/*
 * Receives the dialog's result: the payment code with the split flag, or a discard.
 */
package es.selbezo.dgc.mobile.ui.dialog.formaingreso

interface IFormaIngresoDialogCallback {
    fun onFormaIngresoSelected(tipoPagoSeleccionado: String, fraccionadoSeleccionado: Boolean)
    fun onDiscardChanges()
}
