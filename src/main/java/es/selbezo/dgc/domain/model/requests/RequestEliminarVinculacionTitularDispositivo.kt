/*
 * A Serializable request holding one optional forzado value.
 */
package es.selbezo.dgc.domain.model.requests

import java.io.Serializable

/**
 * forzado has no default, so callers must pass it, even as null.
 */
class RequestEliminarVinculacionTitularDispositivo(
    val forzado: String?
) :
    Serializable
