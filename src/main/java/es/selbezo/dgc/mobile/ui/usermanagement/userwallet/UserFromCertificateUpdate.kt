package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Builds from the captured preferences, not the incoming state, and sets the certificate's nif as
 * the active user.
 */
internal class UserFromCertificateUpdate(
    private val preferences: PreferencesModel,
    private val datosCertificado: DatosCertificadoModel
) : (PreferencesModel) -> PreferencesModel {

    override fun invoke(state: PreferencesModel): PreferencesModel =
        state.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = datosCertificado.nif,
            )
        )

}
