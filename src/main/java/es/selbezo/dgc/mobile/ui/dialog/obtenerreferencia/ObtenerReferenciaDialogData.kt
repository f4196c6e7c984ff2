/*
 * Holds the dialog's language, title, message and four option labels; a null or empty label hides
 * its card.
 */
package es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia

data class ObtenerReferenciaDialogData(
    val idioma: String,
    val title: String,
    val message: String,
    val casillaText: String?,
    val claveMovilText: String?,
    val certificadoElectronicoText: String?,
    val dniElectronicoText: String?
)
