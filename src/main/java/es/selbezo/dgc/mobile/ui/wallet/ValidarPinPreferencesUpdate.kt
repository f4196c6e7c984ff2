package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class ValidarPinPreferencesUpdate(
    private val preferences: PreferencesModel,
    private val usuario: UserModel
) : (PreferencesModel) -> PreferencesModel {
    /**
     * Like the activation update, but codigoDispositivo is also blanked. The active-user entry
     * comes from the captured preferences, not oldModel.
     */
    override fun invoke(oldModel: PreferencesModel): PreferencesModel =
        oldModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                nif = usuario.nif,
                codigoDispositivo = "",
                pin = "",
                pinConfirmacion = ""
            )
        )
}
