/*
 * State update that copies the given PersonalNoticesState, replacing personalNoticesList with the
 * list it was built with and setting isFirstTime to true, while all other fields keep their
 * values.
 */
package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.mobile.state.PersonalNoticesState

internal class PersonalNoticesOnStartFirstTimeUpdate(
    private val personalNoticesList: MutableList<NoticeModel>
) : (PersonalNoticesState) -> PersonalNoticesState {

    override fun invoke(viewState: PersonalNoticesState): PersonalNoticesState {
        return viewState.copy(
            personalNoticesList = personalNoticesList,
            isFirstTime = true
        )
    }
}
