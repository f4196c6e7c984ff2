/*
 * Immutable value holder carrying a single idioma string, with data-class equality and copy.
 */
package es.selbezo.dgc.mobile.ui.dialog.accesoconnfc

data class AccesoConNfcDialogData(
    val idioma: String
)
