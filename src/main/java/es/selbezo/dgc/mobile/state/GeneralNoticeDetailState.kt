package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * State for GeneralNotice Detail Operations
 *
 * @property notice General NOtice model
 * @property descriptionCategory Categoria de la AEAT
 * @property idiomaApp idDioma con el que se utilizara la aplicación
 * @property activeUser User model of App
 *
 * @constructor Default constructor
 */
data class GeneralNoticeDetailState(
    val notice: NoticeModel = NoticeModel(),
    val descriptionCategory: String = "",
    val idiomaApp: String = "",
    val activeUser: UserModel? = null
) : EmaBaseState, Serializable
