/*
 * Carries idiomaApp, nifConyugeOHijo, isConyuge and ejercicio into the options dialog's setData.
 */
package es.selbezo.dgc.mobile.ui.dialog.identificarconyuge

data class OptionsIdentificarConyugeDialogData(
    val idiomaApp: String = "",
    val nifConyugeOHijo: String = "",
    val isConyuge: Boolean = false,
    val ejercicio: String = ""
)
