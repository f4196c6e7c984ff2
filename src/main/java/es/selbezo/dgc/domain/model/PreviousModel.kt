package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Previous ejercicio model
 */
class PreviousModel(
    var ejercicio: String = "",
    var url: String = ""
) : Serializable
