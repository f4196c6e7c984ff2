/*
 * Carries idiomaApp and nif strings for a dialog; both default to empty, so it can be built
 * without arguments.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafiowww12conyugehijo

data class DesafioWww12ConyugeHijoDialogData(
    val idiomaApp: String = "",
    val nif: String = "",
)
