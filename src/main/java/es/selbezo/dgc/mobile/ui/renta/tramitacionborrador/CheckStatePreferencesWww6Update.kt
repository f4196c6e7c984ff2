package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.model.PreferencesModel

import kotlin.jvm.internal.Ref

/**
 * Checks state preferences Www6 update.
 * @param newCookiesServicioWww6 New cookies servicio www6 attribute.
 * @return The result.
 */
internal class CheckStatePreferencesWww6Update(
    private val newCookiesServicioWww6: Ref.ObjectRef<String>
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(receiver: PreferencesModel): PreferencesModel {
        // The ref is read at invoke time, not at construction. Only the active user's Www6 cookies
        // change; other preferences are kept.
        val aux = receiver.preferencesActiveUserModel.copy(
            cookiesServicioWww6 = newCookiesServicioWww6.element
        )
        return receiver.copy(preferencesActiveUserModel = aux)
    }
}
