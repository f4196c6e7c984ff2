/*
 * Read-only bundle of an element, its origin type and a procedures flag.
 */
package es.selbezo.dgc.domain.model

class AccederCertificadoDatosAuxModel(
    val element: ElementModel,
    val tipoOrigen: String,
    val isProcedures: Boolean
)
