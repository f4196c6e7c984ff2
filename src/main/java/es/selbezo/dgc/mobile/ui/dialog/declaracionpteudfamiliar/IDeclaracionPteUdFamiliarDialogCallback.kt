package es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar

/**
 * Interface IDeclaracionPteUdFamiliarDialogCallback
 */
interface IDeclaracionPteUdFamiliarDialogCallback {

    /**
     * Método invocado al clicar en el botón "Acceder a declaraciones presentadas".
     */
    fun onAccederPresentadasClicked()

    /**
     * Método invocado al clicar en el botón "Continuar Sesión".
     */
    fun onContinueSesionClicked()

    /**
     * Método invocado al clicar en el botón "Continuar Renta Web".
     */
    fun onContinueRentaWebClicked()
}
