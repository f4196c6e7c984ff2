/*
 * State update that copies the given PersonalNoticesState with textToSearch replaced by the string
 * it was built with; all other fields are kept.
 */
package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.mobile.state.PersonalNoticesState

internal class PersonalNoticesUpdateStateDataUpdate(
    private val textToSearch: String
) : (PersonalNoticesState) -> PersonalNoticesState {

    override fun invoke(viewState: PersonalNoticesState): PersonalNoticesState {
        return viewState.copy(
            textToSearch = textToSearch
        )
    }
}
