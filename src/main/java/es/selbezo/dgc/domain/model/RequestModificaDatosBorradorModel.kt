/*
 * Serializable data holder for the fields of a draft data change, including amounts, payments,
 * holder index and payment options.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

data class RequestModificaDatosBorradorModel(
    val cuota: String,
    val pago1: String,
    val pago2: String,
    val ejercicio: String,
    val cualTitular: Int,
    val timeSES: String,
    val iban: String?,
    val asignacion_iglesia: String,
    val asignacion_social: String,
    val nifConyuge: String,
    var cookiesIdsAdicionales: String,
    val activeUser: UserModel?,
    val avisosBanner: List<String>?,
    val tipoPago: String?,
    val fraccionado: Boolean?,
) : Serializable
