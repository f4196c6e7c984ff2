package es.selbezo.dgc.mobile.ui.usermanagement.renovarReference

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [RenovarReferenceViewModel].
 */
class RenovarReferenceViewModelOnGetReferenceCookies(
    private val viewModel: RenovarReferenceViewModel,
    private val nif: String
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        // Like the error path, the active user is read from viewModel.preferences at invoke time;
        // only its nif is then set.
        val model = viewModel.preferences
        return current.copy(
            preferencesActiveUserModel = model.preferencesActiveUserModel.copy(
                activeUserNif = nif,
            )
        )
    }
}
