package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class ActivarDispositivoPreferencesUpdate(
    private val preferences: PreferencesModel,
    private val usuario: UserModel): (PreferencesModel) -> PreferencesModel {
    /**
     * The active-user entry is rebuilt from the captured preferences, not oldModel; the NIF is set
     * and both PIN fields blanked.
     */
    override fun invoke(oldModel: PreferencesModel): PreferencesModel =
        oldModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                nif = usuario.nif,
                pin = "",
                pinConfirmacion = ""
            )
        )
}
