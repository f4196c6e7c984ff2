/*
 * Immutable set of inputs for the ClavePinSms challenge dialog; its flow type is
 * TipoFlujoCentralizado, not TipoFlujoCentralizadoClaveMovil.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms

data class DesafioWww6ClavePinSmsDialogData(
    val idiomaApp: String,
    val nif: String,
    val codigo: String,
    val movil: String,
    val cookies: String,
    val tipoFlujoCentralizado: TipoFlujoCentralizado,
    val cualTitular: Int
)
