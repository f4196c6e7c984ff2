package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.PreferencesModel

private class IdentifyUserFromCertificateUpdate(
    private val preferences: PreferencesModel,
    private val datosCertificado: DatosCertificadoModel
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(preferencesModel: PreferencesModel): PreferencesModel {
        // The active user comes from the captured preferences, not from the argument; every other
        // field comes from the argument.
        return preferencesModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = datosCertificado.nif
            )
        )
    }
}
