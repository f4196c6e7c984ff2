/*
 * Holds the three texts the no-connection dialog shows, each empty by default.
 */
package es.selbezo.dgc.mobile.dialog.nointernetconnection

data class NoInternetConnectionDialogData(
    val title: String = "",
    val message: String = "",
    val accept: String = ""
)
