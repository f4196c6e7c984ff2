/*
 * Immutable state holding an active user, a titular record, the app language and two boolean
 * flags.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * The nullable user fields default to new instances rather than null, so a default-built state
 * holds objects there, and both flags start false.
 */
data class CheckStateWalletState(
    val activeUser: UserModel? = UserModel(),
    val titular : UserWithReferenceModel? = UserWithReferenceModel(),
    val continueToUserWallet : Boolean = false,
    val idiomaApp: String = "",
    val evaluateMigrarCertificados: Boolean = false
) : EmaBaseState, Serializable
