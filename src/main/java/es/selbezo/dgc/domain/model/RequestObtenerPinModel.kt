/*
 * Java-serializable request holder; as a plain class, instances compare by identity rather than
 * field values.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * Only metodo and activeUser accept null; every other argument is required.
 */
class RequestObtenerPinModel(val APP: String, val codigo: String, val formato: String, val metodo: String?, val activeUser: UserModel?, val cookiesWww12: String,
                             val nifConyuge: String, val cookiesWww12Conyuge: String, val isConyuge: Boolean, val isIdsAdicionalesDesafio: Boolean, val idsAdicionalesDesafio: String) : Serializable
