/*
 * Selects which view model calls the PIN dialog uses to validate and resend.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavepinsms

enum class TipoFlujoCentralizado {
    FLOW_WWW6,
    FLOW_ID_ADICIONALES,
    FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL
}
