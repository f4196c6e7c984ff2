package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.RequestSubmenuDinamicoModel
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.MenuState
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase
) :
    BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Downloads the submenu named by pElement.accion. It lists the returned elements, or opens the
     * element directly when exactly one comes back. Exceptions are not rethrown; they become
     * single events.
     */
    private suspend fun openElementTypeE(
        pElement: ElementModel, pTipoOrigen: String, context: Context,
        procedures: Boolean, activeUser: UserModel?, appLanguage: String,
        vectorInicializacionCifrado: String, claveCifrado: String, saltCifrado: String,
        sessionId: String, whiteList: String, blackList: String, cookiesWww6: String,
        cookiesWww9: String, cookiesWww12: String, cookiesSede: String, jSessionId: String,
        cookiesIdUsrSede: String, hasClientCertificate: Boolean, hasClientCertificateNfcServ: Boolean,
        hasClientCertificateNfcWebView: Boolean, nifConyuge: String,
        cookieWww6Conyuge: String, cookieAppMovil: String
    ) {
        try {

            // A null pElement.accion throws here and ends in the catch below with dataCode 26804.
            val respuestaSubmenu = descargaSubmenuDinamicoUseCase.execute(
                RequestSubmenuDinamicoModel(
                    pElement.accion!!
            ))

            // A null response, respuesta or elementos also throws and is reported as 26804.
            when (respuestaSubmenu!!.status) {
                "OK" -> {
                    // Zero elements also take this branch, so an empty list is shown. Only exactly
                    // one element skips the list.
                    if (respuestaSubmenu.respuesta!!.elementos!!.size != 1) {
                        // Navegar al listado de elementos
                        navigate(getNavigationToMenu(
                            pTipoOrigen,
                            MenuState(
                                pElement.titulo,
                                respuestaSubmenu.respuesta!!.elementos!!.toMutableList(),
                                appLanguage,
                                false,
                                "",
                                procedures,
                                activeUser
                            )
                        ))
                    } else {
                        // Navegar directamente al elemento correspondiente
                        val responseElement = respuestaSubmenu.respuesta!!.elementos!![0]
                        // The origin passed on is "menu", not pTipoOrigen. Exceptions thrown from
                        // here are caught below, like those of the download.
                        openElement(
                            responseElement, "menu", context, procedures,
                            activeUser, appLanguage,
                            vectorInicializacionCifrado, claveCifrado, saltCifrado,
                            sessionId, whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12,
                            cookiesSede, jSessionId, cookiesIdUsrSede,
                            hasClientCertificate, hasClientCertificateNfcServ,
                            hasClientCertificateNfcWebView, nifConyuge,
                            cookieWww6Conyuge, cookieAppMovil)
                    }
                }
                "KO" -> {
                    // This is always AppViewModel's name, whichever subclass runs.
                    manageStandardKoResponse(respuestaSubmenu, AppViewModel::class.java.name)
                }
                else -> {
                    // Resultado que no es ni OK ni KO
                    manageUnknownResponse(respuestaSubmenu, AppViewModel::class.java.name)
                }
            }


        } catch (e: Exception) {
            // Every failure first sends dataCode 3, then one more event whose code depends on the
            // exception type.
            sendSingleEvent(EmaExtraData(dataCode = 3))
            when (e) {
                is NoInternetException ->
                    sendSingleEvent(EmaExtraData(dataCode = 26802, data = e.message))
                is TimeoutException ->
                    sendSingleEvent(EmaExtraData(dataCode = 26801, data = e.message))
                is HostException ->
                    sendSingleEvent(EmaExtraData(dataCode = 26803, data = e.message))
                else ->
                    // Tratamiento genérico de errores
                    sendSingleEvent(EmaExtraData(dataCode = 26804, data = e.message))
            }
        }
    }

}
