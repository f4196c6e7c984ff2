package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class ValidarPinPreferencesUpdate(
    private val preferences: PreferencesModel,
    private val usuario: UserModel
) : (PreferencesModel) -> PreferencesModel {
    /**
     * Same update as the activation one: the active-user entry comes from the captured
     * preferences, not oldModel, with the user's NIF.
     */
    override fun invoke(oldModel: PreferencesModel): PreferencesModel =
        oldModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = usuario.nif
            )
        )
}
