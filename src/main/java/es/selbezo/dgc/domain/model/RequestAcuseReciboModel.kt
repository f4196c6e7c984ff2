package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Class to generate the Acuse Recibo model
 */
class RequestAcuseReciboModel(
    val identificadores: String,
    val tipoAviso: String,
    val estado: String,
    val idDispositivo: String,
    val passwordDispositivo: String
) : Serializable
