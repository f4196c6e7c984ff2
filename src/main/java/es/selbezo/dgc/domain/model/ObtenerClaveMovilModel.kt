/*
 * Carries the values of one tokenClaveMovil step as a single immutable Serializable value.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

data class ObtenerClaveMovilModel(
    val tokenClaveMovil: String,
    val codigoVerificacion: String,
    val nif: String,
    val cookiesWww12: String,
    val idsAdicionalesDesafio: String,
    val activeUser: UserModel,
    val cualTitular: Int) : Serializable
