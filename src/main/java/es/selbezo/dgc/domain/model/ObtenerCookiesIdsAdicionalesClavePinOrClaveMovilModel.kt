/*
 * Bundles conyugeHijo, the active UserModel, cualTitular and a
 * TipoAutenticacionObtenerCookiesIdsAdicionales value, so one object can be passed along as a
 * Serializable value.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

data class ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel(
    val conyugeHijo: String,
    val activeUser: UserModel,
    val cualTitular: Int,
    val tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales
) : Serializable
