/*
 * Carries the values setData copies into the dialog; each field defaults to empty or false when
 * the caller leaves it out.
 */
package es.selbezo.dgc.mobile.ui.dialog.showreference

data class ShowReferenceDialogData(
    val idioma: String = "",
    val name: String = "",
    val nif: String = "",
    val reference: String = "",
    val usuarioActivo: Boolean = false,
    val sesionIniciada: Boolean = false,
    val esTitular: Boolean = false
)
