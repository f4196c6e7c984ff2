/*
 * Receives taps on the options dialog's two identification cards.
 */
package es.selbezo.dgc.mobile.ui.dialog.identificarconyuge

interface IOptionsIdentificarConyugeDialogCallback {

    fun onUsuarioAppClicked()
    fun onClaveMovilClicked()

}
