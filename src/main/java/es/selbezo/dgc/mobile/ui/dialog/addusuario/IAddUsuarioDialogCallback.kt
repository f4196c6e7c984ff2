package es.selbezo.dgc.mobile.ui.dialog.addusuario

/**
 * Callback para comunicar al fragmento padre los eventos lanzados por el dialog.
 */
interface IAddUsuarioDialogCallback {
    /**
     * Neither handler is followed by a dismiss here, so closing is left to the implementer.
     */
    fun onActivarDispositivoClicked()
    fun onIdentificarConClavePinClicked()
}
