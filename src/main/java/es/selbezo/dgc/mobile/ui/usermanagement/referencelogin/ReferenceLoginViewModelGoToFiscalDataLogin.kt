package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.ResponseModel

/**
 * Used in [ReferenceLoginViewModel].
 */
class ReferenceLoginViewModelGoToFiscalDataLogin(
    private val response: ResponseModel
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        // Only ejercicioCasilla in the system model changes; the active user and other fields of
        // current stay as they are.
        return current.copy(
            preferencesSystemModel = current.preferencesSystemModel.copy(
                ejercicioCasilla = response.ejercicio
            )
        )
    }
}
