package es.selbezo.dgc.mobile.ui.dialog.firmaspendientes

/**
 * Set on the dialog through setCallback before it is shown. Both buttons report here.
 */
interface ITareasPendientesDialogCallback {
    /**
     * Se produce cuando se clica el botón de "Acceder".
     */
    fun onAccederFirmaClicked()

    /**
     * Se produce cuando se clica en el botón de "Otro momento".
     */
    fun onOtroMomentoClicked()
}
