/*
 * Carries the app language code handed to the help wallet dialog before it is shown.
 */
package es.selbezo.dgc.mobile.ui.dialog.helpwallet

data class HelpWalletDialogData(
    val idiomaApp: String = ""
)
