package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class ActivarDispositivoPreferencesUpdate(
    private val preferences: PreferencesModel,
    private val usuario: UserModel): (PreferencesModel) -> PreferencesModel {
    /**
     * The active-user entry is rebuilt from the captured preferences, not oldModel; the active user NIF
     * is set.
     */
    override fun invoke(oldModel: PreferencesModel): PreferencesModel =
        oldModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = usuario.nif
            )
        )
}
