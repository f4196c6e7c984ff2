/*
 * Holds the notices menu screen state as a single immutable EmaBaseState value. Every property is
 * a val, so each change is a new instance built with the data class copy.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every property has a default, so NoticesMenuState() is an empty start state: no users, an unread
 * count of zero, a null titular and activeUser, and disableWallet false.
 */
data class NoticesMenuState(
    val userList: List<UserModel> = mutableListOf(),
    val nifActiveUser:String = "",
    val numberUnreadGeneralNotices:Int = 0,
    val listPersonalNoticesNotRead: List<NoticeModel> = mutableListOf(),
    val idiomaApp: String = "",
    val titular: UserWithReferenceModel? = null,
    val disableWallet: Boolean = false,
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
