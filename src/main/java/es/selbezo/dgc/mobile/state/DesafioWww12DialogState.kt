/*
 * Carries the data for one dialog as a data class that declares both Serializable and
 * EmaBaseState. Every property has a default, so an instance can be built with no arguments and
 * changed through copy.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * activeUser starts as a new UserModel, not null, while titular and element start as null. Both
 * flags start false.
 */
data class DesafioWww12DialogState(
    val activeUser: UserModel? = UserModel(),
    val titular: UserWithReferenceModel? = null,
    val idDispositivo: String = "",
    val passwordDispositivo: String = "",
    val nifServicio: String = "",
    val cookiesServicioWww6: String = "",
    val cookiesServicioWww9: String = "",
    val cookiesServicioWww12: String = "",
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val idiomaApp: String = "",
    val element: ElementModel? = null,
    val sessionId: String = "",
    val passphrase: String = "",
    val iv: String = "",
    val salt: String = "",
    val userList: List<UserModel> = mutableListOf(),
    val continueToDesafioWww6: Boolean = false,
    val url: String = "",
    val openUrlExternalBrowser: Boolean = false
) : Serializable, EmaBaseState
