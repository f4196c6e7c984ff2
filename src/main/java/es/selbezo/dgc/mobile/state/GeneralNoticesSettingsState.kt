/*
 * Holds the settings screen state: five subscription flags, the app language, the active user and
 * a profile list, each defaulting to false, empty or null.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Updates go through copy(), which keeps every field it is not given.
 */
data class GeneralNoticesSettingsState(
    val suscripcionEstadisticas: Boolean = false,
    val suscripcionNotasPrensa: Boolean = false,
    val suscripcionNovedadesAduanas: Boolean = false,
    val suscripcionNovedadesDestacadas: Boolean = false,
    val suscripcionNovedadesAnalisis: Boolean = false,
    val idiomaApp: String = "",
    val activeUser:UserModel? = null,
    val perfilSuscripcionDinamico: List<PerfilSuscripcionModel> = ArrayList()
) : EmaBaseState, Serializable
