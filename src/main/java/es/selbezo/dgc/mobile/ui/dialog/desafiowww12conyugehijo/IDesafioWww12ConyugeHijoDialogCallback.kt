package es.selbezo.dgc.mobile.ui.dialog.desafiowww12conyugehijo

/**
 * Implemented by the dialog's host. Each method reports one user action, and onContinueClicked
 * hands over both entered strings.
 */
interface IDesafioWww12ConyugeHijoDialogCallback {

    /**
     * Se provoca cuando se intenta iniciar sesión.
     */
    fun onIniciarSesionClicked()

    /**
     * Se provoca cuando se cierra el diálogo.
     */
    fun onCloseDialog()

    /**
     * Se provoca cuando se intenta continuar con los datos introducidos.
     */
    fun onContinueClicked(nifDate: String, nifSupport: String)

    /**
     * Se provoca cuando se pincha en el campo de la fecha, para mostrar más información sobre
     * ese campo.
     */
    fun onExplicacionFechaClicked(nif: String)
}
