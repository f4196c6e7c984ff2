/*
 * Receives taps on the four numbered buttons of AccessDialogFrgament, one method per button.
 */
package es.selbezo.dgc.mobile.ui.dialog.access

interface IAccesDialogCallback {
    fun onButton1Clicked()
    fun onButton2Clicked()
    fun onButton3Clicked()
    fun onButton4Clicked()
}
