/*
 * State update that returns a copy of the given PersonalNoticesState with personalNoticesList
 * replaced by the list it was built with, leaving every other field unchanged.
 */
package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.mobile.state.PersonalNoticesState

internal class PersonalNoticesLoadDataUpdate(
    private val personalNoticesList: MutableList<NoticeModel>
) : (PersonalNoticesState) -> PersonalNoticesState {

    override fun invoke(viewState: PersonalNoticesState): PersonalNoticesState {
        return viewState.copy(
            personalNoticesList = personalNoticesList
        )
    }
}
