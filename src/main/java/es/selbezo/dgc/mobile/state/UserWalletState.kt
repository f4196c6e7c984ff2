package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * usuarioTitular is a var, so reassigning it changes equals and hashCode, and copy() shares the
 * same instance.
 */
data class UserWalletState(
    val userList: List<UserModel> = arrayListOf(),
    val activeUser: UserModel = UserModel(),
    var usuarioTitular: UserWithReferenceModel? = UserWithReferenceModel(),
    val disableUsersWallet: Boolean = false,
    val idiomaApp: String = "",
    val isLoading: Boolean = false,
) : EmaBaseState, Serializable
{
    // Most screens that open the wallet hand over only the language, under this name.
    constructor(idioma: String) : this(idiomaApp = idioma)
}
