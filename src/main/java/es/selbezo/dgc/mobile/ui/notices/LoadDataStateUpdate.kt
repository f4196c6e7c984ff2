package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.state.GeneralNoticesState

/**
 * Function that modify the actual State to one with the data.
 */
internal class LoadDataStateUpdate(
    private val viewModel: GeneralNoticesViewModel,
    private val preferences: PreferencesModel,
    private val response: ResponseServiceModel,
    private val generalNoticesList: List<NoticeModel>
) : (GeneralNoticesState) -> GeneralNoticesState {
    /**
     * languageApp is read from preferencesManager, not from the preferences argument. Throws NullPointerException if
     * respuesta or its perfilSuscripcionDinamico is null.
     */
    override fun invoke(state: GeneralNoticesState): GeneralNoticesState =
        state.copy(
            idiomaApp = viewModel.preferencesManager.getLanguageApp(),

            suscripcionEstadisticas = preferences.preferencesSystemModel.suscripcionEstadisticas,
            suscripcionNotasPrensa = preferences.preferencesSystemModel.suscripcionNotasPrensa,
            suscripcionNovedadesAduandas = preferences.preferencesSystemModel.suscripcionNovedadesAduanas,
            suscripcionNovedadesDestacadas = preferences.preferencesSystemModel.suscripcionNovedadesDestacadas,
            suscripcionNovedadesAnalisis = preferences.preferencesSystemModel.suscripcionNovedadesAnalisis,

            generalNoticesList = generalNoticesList,
            avisosConsultados = true,
            perfilSuscripcion = response.respuesta!!.perfilSuscripcionDinamico!!.filterNotNull()
        )
}
