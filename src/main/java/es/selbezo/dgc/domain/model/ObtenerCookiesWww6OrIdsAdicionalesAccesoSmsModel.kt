/*
 * Bundles a NIF, a cookie string, the active user and cualTitular into one Serializable value.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

data class ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
    val nif: String,
    val cookies: String,
    val activeUser: UserModel,
    val cualTitular: Int
): Serializable
