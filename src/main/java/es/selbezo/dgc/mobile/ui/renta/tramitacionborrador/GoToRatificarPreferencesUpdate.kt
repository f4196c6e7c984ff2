package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Sets the partner's NIF and the service cookies as the active user data,
 * based on the given preferences.
 */
internal class GoToRatificarPreferencesUpdate(
    private val coroutine: GoToRatificarDomicilioCoroutine,
    private val preferences: PreferencesModel
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(receiver: PreferencesModel): PreferencesModel {
        // This builds from the constructor's preferences, not the receiver, so any active-user
        // change already in the receiver is overwritten. nifConyuge fills both nif and nifConyuge.
        val aux = preferences.preferencesActiveUserModel.copy(
            nifConyuge = coroutine.nifConyuge,
            nifServicio = coroutine.nifConyuge,
            cookiesServicioWww6 = coroutine.cookiesServicioWww6,
            cookiesServicioWww9 = coroutine.cookiesServicioWww9,
            cookiesServicioWww12 = coroutine.cookiesServicioWww12
        )
        return receiver.copy(preferencesActiveUserModel = aux)
    }
}
