/*
 * Lets the host react when the help dialog's action button is pressed.
 */
package es.selbezo.dgc.mobile.ui.dialog.helpwallet

interface IHelpWalletDialogCallback {

    fun onGestionarCarteraClicked()
}
