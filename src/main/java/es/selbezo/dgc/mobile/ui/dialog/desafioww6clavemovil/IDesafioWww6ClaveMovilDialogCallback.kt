/*
 * Callbacks through which the dialog reports its outcome; onPeticionValidada hands back the new
 * cookies.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil

interface IDesafioWww6ClaveMovilDialogCallback {
    fun onPeticionValidada(newCookies: String)
    fun onCloseCliked()
    fun onSolicitarClavePinClicked()
}
