/*
 * Immutable, Java-serializable request holder; as a plain class, it compares by identity.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestObtenerClaveMovilModel(val cookiesWww12: String, val isIdsAdicionalesDesafio: Boolean, val idsAdicionalesDesafio: String)  : Serializable
