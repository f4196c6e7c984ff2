/*
 * Holds eight immutable strings in a Serializable holder; indicadorNotificacion is typed as
 * String, not Boolean, so callers must pass it as text.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestInicial1Model(
    val APP: String,
    val firebase_id: String,
    val indicadorNotificacion : String,
    val modelo : String,
    val id_app : String,
    val aplicacion : String,
    val id_dispositivo :String,
    val password_dispositivo : String
) : Serializable
