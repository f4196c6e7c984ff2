/*
 * Callback through which the electronic DNI reading dialog reports its close and retry clicks.
 */
package es.selbezo.dgc.mobile.ui.dialog.leerdnie

interface ILeerDnieDialogCallback{
    fun onCloseDialog()
    fun onReintenarClicked()
}
