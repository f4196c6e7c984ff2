/*
 * Holds the personal notices list state as an immutable value: the search text, the loaded notices
 * and two flags.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.NoticeModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * textToSearch defaults to an empty string, and avisosConsultados and isFirstTime both default to
 * false.
 */
data class PersonalNoticesState(
    val textToSearch: String = "",
    val personalNoticesList: List<NoticeModel> = mutableListOf(),
    val idiomaApp: String = "",
    val avisosConsultados: Boolean = false,
    val isFirstTime: Boolean = false,
): EmaBaseState, Serializable
