/*
 * Holds the notices list screen state: search text, the selected category code and description,
 * the loaded notices, subscription flags, user data, a consulted flag and a loading flag, all with
 * defaults so a no-argument instance is valid.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Data-class equality compares every field, so a copy() with unchanged values equals the previous
 * state.
 */
data class GeneralNoticesState(
    val textToSearch: String = "",
    val codeSelectedCategory: String = "",
    val descriptionSelectedCategory: String = "",
    val generalNoticesList:List<NoticeModel> = ArrayList(),
    val idiomaApp: String = "",
    val suscripcionEstadisticas: Boolean = false,
    val suscripcionNotasPrensa: Boolean = false,
    val suscripcionNovedadesAduandas: Boolean = false,
    val suscripcionNovedadesDestacadas: Boolean = false,
    val suscripcionNovedadesAnalisis: Boolean = false,
    val avisosConsultados: Boolean = false,
    val activeUser: UserModel?= null,
    val perfilSuscripcion: List<PerfilSuscripcionModel> = ArrayList(),
    val isLoading: Boolean = false
) :  EmaBaseState, Serializable
