/*
 * Holds, as one immutable value, the user, holder, NIF fields, flow flags, session id, passphrase,
 * iv, salt, app language, per-service cookie strings and origin type that the dialog works with.
 */
package es.selbezo.dgc.mobile.dialog.desafioWww12

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel

/**
 * Every property has a default, so a no-argument call builds an instance; activeUser starts as a
 * new UserModel rather than null, while titular and element start as null, and the generated
 * copy() gives changed versions.
 */
data class DesafioWww12DialogData(
    val activeUser: UserModel? = UserModel(),
    val titular: UserWithReferenceModel? = null,
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val accept: String = "",
    val continueToDesafioWww6: Boolean= false,
    val openUrlExternalBrowser : Boolean= false,
    val noLlamarAviewModel : Boolean= false,
    val element: ElementModel? = null,
    val sessionId: String = "",
    val passphrase : String = "",
    val iv : String = "",
    val salt : String = "",
    val idiomaApp : String = "",
    val cookiesServicioWww6 : String = "",
    val cookiesServicioWww9 : String = "",
    val cookiesServicioWww12 : String = "",
    val tipoOrigen : String = "",
    val isWww6Domain : Boolean = false
)
