package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.model.PreferencesModel

import kotlin.jvm.internal.Ref

/**
 * Checks state preferences Www9 update.
 * @param newCookiesServicioWww9 New cookies servicio www9 attribute.
 * @return The result.
 */
internal class CheckStatePreferencesWww9Update(
    private val newCookiesServicioWww9: Ref.ObjectRef<String>
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(receiver: PreferencesModel): PreferencesModel {
        // The ref is read at invoke time, not at construction. Only the active user's Www9 cookies
        // change; other preferences are kept.
        val aux = receiver.preferencesActiveUserModel.copy(
            cookiesServicioWww9 = newCookiesServicioWww9.element
        )
        return receiver.copy(preferencesActiveUserModel = aux)
    }
}
