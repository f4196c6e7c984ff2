/*
 * Serializable request carrying a codigo, pin and cookies along with the user who will become the
 * holder and the additional-challenge data.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

/**
 * futuroTitular is var and non-null, so it can be swapped for another UserModel after construction
 * but never cleared.
 */
class RequestValidarPinModel(val codigo: String,
                             val pin: String,
                             val cookiesWww12: String,
                             var futuroTitular: UserModel,
                             val isIdsAdicionalesDesafio: Boolean,
                             val idsAdicionalesDesafio: String) : Serializable
