package es.selbezo.dgc.mobile.ui.usermanagement.renovarReference

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [RenovarReferenceViewModel].
 */
class RenovarReferenceViewModelGetCookieWithError(
    private val viewModel: RenovarReferenceViewModel
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        // The active user is read from viewModel.preferences when invoked, not from current;
        // only its nif is then set.
        val preferencesActiveUserModel = viewModel.preferences.preferencesActiveUserModel
        return current.copy(
            preferencesActiveUserModel = preferencesActiveUserModel.copy(
                activeUserNif = viewModel.nif,
            )
        )
    }
}
