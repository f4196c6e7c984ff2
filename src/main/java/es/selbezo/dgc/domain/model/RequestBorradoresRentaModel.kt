package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * Request data for borradores renta
 */
data class RequestBorradoresRentaModel(
    val ejercicio: String,
    val forzarIndividual: Boolean?,
    val accionSES: String?,
    val nifConyuge: String?,
    var cookiesIdsAdicionales: String,
    val activeUser: UserModel?
) : Serializable
