/*
 * Enumerates exactly three alternatives, so a `when` over them can be exhaustive.
 */
package es.selbezo.dgc.domain.model

enum class TipoAutenticacionObtenerCookiesIdsAdicionales {
    TIPO_AUTENTICACION_REFERENCIA,
    TIPO_AUTENTICACION_CLAVE_PIN,
    TIPO_AUTENTICACION_CLAVE_MOVIL
}
