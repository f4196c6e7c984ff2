/*
 * Holds the state for one personal notice's detail view, together with idiomaApp, as an immutable
 * value.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.NoticeModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * The default notice is a NoticeModel() instance, not null.
 */
data class PersonalNoticeDetailState(
    val notice: NoticeModel = NoticeModel(),
    val idiomaApp: String = ""
): EmaBaseState, Serializable
