/*
 * Carries idiomaApp, ejercicio and cookiesIdAdicional into the spouse dialog's setData; all
 * default empty.
 */
package es.selbezo.dgc.mobile.ui.dialog.identificarconyuge

data class IdentificarConyugeDialogData(
    val idiomaApp: String = "",
    val ejercicio: String = "",
    val cookiesIdAdicional: String = ""
)
