/*
 * Serializable data holder for the fields of a draft change: exercise, modality, IBAN,
 * allocations, spouse NIF, registry and user.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

data class RequestModificaBorradorModel(
    val ejercicio: String,
    val modalidad: String,
    val timeSES: String,
    val iban: String,
    val asignacion_iglesia: String,
    val asignacion_social: String,
    val nifConyuge: String,
    val registro: String,
    val activeUser: UserModel?,
    val cookiesWww6Conyuge: String,
) : Serializable
