/*
 * Chooses which of two centralized flows the ClaveMovil challenge dialog follows.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil

enum class TipoFlujoCentralizadoClaveMovil {
    FLOW_WWW6,
    FLOW_ID_ADICIONALES_DESAFIO_CLAVE_MOVIL
}
