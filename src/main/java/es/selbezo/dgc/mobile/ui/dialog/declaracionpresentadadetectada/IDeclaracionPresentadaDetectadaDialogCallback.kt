package es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada

/**
 * Interfaz con la que definir métodos para implementar dentro de la Activity que requiera del uso del diálogo de declaración presentada detectada
 */
interface IDeclaracionPresentadaDetectadaDialogCallback {

    /**
     * Método que se puede utilizar para saber cuándo se hace click sobre el botón de Nueva declaración
     */
    fun onNuevaDeclaracionClicked()

    /**
     * Método que se puede utilizar para saber cuándo se hace click sobre el botón de Continuar sesión
     */
    fun onContinueSesionClicked()

}
