/*
 * Declares the single callback the note dialog calls on accept.
 */
package es.selbezo.dgc.mobile.ui.dialog.vernotadatosfiscales

interface IVerNotaDatosFiscalesDialogCallback {

    fun onContinueClicked()

}
