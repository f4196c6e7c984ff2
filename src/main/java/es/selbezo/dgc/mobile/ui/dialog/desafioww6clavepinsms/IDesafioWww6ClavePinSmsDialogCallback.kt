/*
 * Reports closing, or a validated PIN with fresh cookies, back to the host.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms

interface IDesafioWww6ClavePinSmsDialogCallback {
    fun onCloseCliked()
    fun onPeticionValidada(newCookies: String)
}
