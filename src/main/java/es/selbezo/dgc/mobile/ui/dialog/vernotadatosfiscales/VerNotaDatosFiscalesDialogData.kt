/*
 * Holds the language code and disclaimer text passed to the dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.vernotadatosfiscales

data class VerNotaDatosFiscalesDialogData(
    val idiomaApp:String="",
    val disclaimer:String,
)
