/*
 * Receives the two user outcomes of the no-internet-connection dialog: confirm and dismiss.
 */
package es.selbezo.dgc.mobile.ui.dialog.nointernetconnection

interface INoInternetConnectionDialogCallback {
    fun onConfirmClicked()
    fun onDismiss()
}
