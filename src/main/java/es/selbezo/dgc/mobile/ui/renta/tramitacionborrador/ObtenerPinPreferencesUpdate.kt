/*
 * Returns a PreferencesModel whose active-user part has only cookiesServicioWww12 replaced,
 * copying both levels so every other field is kept. The value is read from the Ref's element when
 * invoked, not when built.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.model.PreferencesModel

import kotlin.jvm.internal.Ref

internal class ObtenerPinPreferencesUpdate(
    private val newCookiesServicioWww12: Ref.ObjectRef<String>
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(state: PreferencesModel) =
        state.copy(
            preferencesActiveUserModel = state.preferencesActiveUserModel.copy(
                cookiesServicioWww12 = newCookiesServicioWww12.element
            )
        )
}
