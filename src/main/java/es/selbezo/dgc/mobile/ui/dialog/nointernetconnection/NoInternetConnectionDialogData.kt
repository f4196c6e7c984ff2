/*
 * Carries the four texts the dialog shows; each defaults to empty.
 */
package es.selbezo.dgc.mobile.ui.dialog.nointernetconnection

data class NoInternetConnectionDialogData(val title: String = "", val message: String = "", val accept: String = "", val close: String = "")
