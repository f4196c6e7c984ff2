package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.PreferencesModel

class ReferenceLoginViewModelAddUserFromCertificatePreferences(
    private val preferences: PreferencesModel,
    private val datosCertificado: DatosCertificadoModel
) : (PreferencesModel) -> PreferencesModel {
    /**
     * The active user comes from the captured preferences, not from current; only the nif changes.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel =
        current.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = datosCertificado.nif
            )
        )
}
