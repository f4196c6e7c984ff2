/*
 * Lists the six button actions that ShowReferenceDialogFragment hands back to whoever registers
 * through setCallback.
 */
package es.selbezo.dgc.mobile.ui.dialog.showreference

interface IShowReferenceDialogCallback {
    fun onGestionarUsuarioClicked()
    fun onEliminarUsuarioClicked()
    fun onCerrarOiniciarSesionClicked()
    fun onDatosCensalesClicked()
    fun onNotificacionesClicked()
    fun onMisFirmasPendientesClicked()
}
