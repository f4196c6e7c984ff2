package es.selbezo.dgc.mobile.ui.dialog

/**
 * Interfaz para gestionar las acciones devueltas por el dialogo de desafío
 *
 */
interface IDesafioWww12DialogCallback {
    /**
     * Called when the user chooses to continue; no data is passed back.
     */
    fun onContinueClicked()
}
