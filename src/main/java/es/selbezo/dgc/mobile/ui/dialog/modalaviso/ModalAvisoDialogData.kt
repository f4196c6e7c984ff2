/*
 * Notice content for the notice dialog. A null timestamp leaves the fragment's previous value in
 * place.
 */
package es.selbezo.dgc.mobile.ui.dialog.modalaviso

data class ModalAvisoDialogData(
    val titulo: String = "",
    val mensaje: String = "",
    val url: String = "",
    val timestamp: String? = "",
    val idioma: String = ""
)
