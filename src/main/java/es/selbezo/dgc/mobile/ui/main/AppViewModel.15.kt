package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.webkit.WebView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    // UseCases
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Routes a type-C element. Checks run in a fixed order and the first match navigates and
     * returns: blocked URL event, accion6 with the WWW6 cookie, accion1 with a software or NFC web
     * certificate, accion9 with the WWW9 cookie and no representative habilitation, then accion,
     * the options menu, or accion12. iv, passphrase, salt, sessionId, isProcedures,
     * hasCertificadoNfcServicios, nifConyuge and cookiesWww6Conyuge only reach the options menu.
     */
    internal suspend fun openElementTypeC(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String,
    ) {
        // Any exception, including the null assertion on activeUser below, is printed and
        // swallowed, so the caller sees neither navigation nor an event.
        try {
            // Limpiar cache de la WebView
            val webView = WebView(context)
            // clearCache(true) also deletes the disk cache. The WebView is only created to make
            // this call.
            webView.clearCache(true)

            // PREPARAMOS PREFERENCIAS
            val preferences = getPreferencesUseCase.execute(Unit)
            // Writes back the same preferences read on the line above.
            savePreferencesUseCase.execute { preferences }

            //WHITELIST Y BLACKLIST
            // Seguridad: si el elemento no está permitido se envía su url como evento
            if (!UrlUtils.isElementAllowed(
                    element,
                    whiteList,
                    blackList
                )
            ) {
                // This fallback order (accion, accion6, accion9, accion12, accion1) differs from
                // the navigation priority below. If all five are null or empty, the event carries
                // an empty string.
                val newUrl = if (!element.accion.isNullOrEmpty()) {
                    element.accion
                } else if (!element.accion6.isNullOrEmpty()) {
                    element.accion6
                } else if (!element.accion9.isNullOrEmpty()) {
                    element.accion9
                } else if (!element.accion12.isNullOrEmpty()) {
                    element.accion12
                } else if (!element.accion1.isNullOrEmpty()) {
                    element.accion1
                } else {
                    ""
                }
                // A blocked element never navigates. Its URL goes out as a single event instead.
                sendSingleEvent(EmaExtraData(0, newUrl))
                return
            }

            //Accion6 ES EL --> PRIORIDAD MAXIMA
            if (!element.accion6.isNullOrEmpty() && (cookiesWww6.isNotEmpty())) {
                // accion6 wins whenever the WWW6 cookie is present, whatever the other actions
                // hold. Every WebState built here has empty idEnvioDeclaracion and
                // idEnvioCorregir, revocarAutomatico false and pdfBytes null, and carries all
                // cookies, not just the one that matched.
                val webState = WebState(
                    urlEvent = null,
                    idioma = idioma,
                    url = element.accion6!!,
                    activeUser = activeUser,
                    cookiesWww6 = cookiesWww6,
                    cookiesWww9 = cookiesWww9,
                    cookiesWww12 = cookiesWww12,
                    idsAdicionales = idsAdicionales,
                    cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                    whiteList = whiteList,
                    blackList = blackList,
                    idEnvioDeclaracion = "",
                    idEnvioCorregir = "",
                    revocarAutomatico = false,
                    pdfBytes = null,
                    cookiesAppMovil = cookiesAppMovil,
                )
                goToWeb(tipoOrigen, webState)
                return
            }

            //Accion1 con certificado software o NFC web
            if (!element.accion1.isNullOrEmpty() && (hasCertificadoSoftware || hasCertificadoNfcWeb)) {
                // No cookie is checked here. A non-empty accion1 plus either certificate flag is
                // enough.
                val webState = WebState(
                    urlEvent = null,
                    idioma = idioma,
                    url = element.accion1!!,
                    activeUser = activeUser,
                    cookiesWww6 = cookiesWww6,
                    cookiesWww9 = cookiesWww9,
                    cookiesWww12 = cookiesWww12,
                    idsAdicionales = idsAdicionales,
                    cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                    whiteList = whiteList,
                    blackList = blackList,
                    idEnvioDeclaracion = "",
                    idEnvioCorregir = "",
                    revocarAutomatico = false,
                    pdfBytes = null,
                    cookiesAppMovil = cookiesAppMovil,
                )
                goToWeb(tipoOrigen, webState)
                return
            }

            //Caso accion9 con cookie WWW9
            if (!element.accion9.isNullOrEmpty() && (cookiesWww9.isNotEmpty())) {

                //FLUJO ACCION9 (sin habilitación de representante)
                if (element.habRepre.isNullOrEmpty() || element.habRepre == "N") {

                    // Only used when habRepre is null, empty or "N". Any other value, or an empty
                    // WWW9 cookie, falls through to the accion/accion12 logic below.
                    val webState = WebState(
                        urlEvent = null,
                        idioma = idioma,
                        url = element.accion9!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        idEnvioDeclaracion = "",
                        idEnvioCorregir = "",
                        revocarAutomatico = false,
                        pdfBytes = null,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                    return
                }
            }

            //Sin accion12: se abre accion o el menú de opciones
            if (element.accion12.isNullOrEmpty()) {
                //FLUJO MENÚ opciones --> ANTERIOR FLUJO ---> ACCION
                if (!element.accion.isNullOrEmpty()) {
                    // Used only when accion12 is empty. If accion is empty too, the options menu
                    // opens instead of a web page, with idEnvioCorregir forced to empty.
                    val webState = WebState(
                        urlEvent = null,
                        idioma = idioma,
                        url = element.accion!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        idEnvioDeclaracion = "",
                        idEnvioCorregir = "",
                        revocarAutomatico = false,
                        pdfBytes = null,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                    return
                } else {
                    ///FLUJO MENÚ opciones --> NUEVO FLUJO ---> OPERACIONES
                    openDialogMenuOpciones(
                        element = element,
                        tipoOrigen = tipoOrigen,
                        context = context,
                        isProcedures = isProcedures,
                        activeUser = activeUser,
                        idioma = idioma,
                        iv = iv,
                        passphrase = passphrase,
                        salt = salt,
                        sessionId = sessionId,
                        whiteList = whiteList,
                        blackList = blackList,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        idEnvioCorregir = "",
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        hasCertificadoSoftware = hasCertificadoSoftware,
                        hasCertificadoNfcServicios = hasCertificadoNfcServicios,
                        hasCertificadoNfcWeb = hasCertificadoNfcWeb,
                        nifConyuge = nifConyuge,
                        cookiesWww6Conyuge = cookiesWww6Conyuge,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                        return
                }
            } else {
                //Tenemos cookie WWW12
                if(cookiesWww12.isNotEmpty()){
                    // An existing WWW12 cookie skips the centralized flow.
                    val webState = WebState(
                        urlEvent = null,
                        idioma = idioma,
                        url = element.accion12!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        idEnvioDeclaracion = "",
                        idEnvioCorregir = "",
                        revocarAutomatico = false,
                        pdfBytes = null,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                    return
                }
                //Sin cookie WWW12 --> se obtiene mediante el flujo centralizado
                val cookieWww12 = flujoCentralizadoObtenerCookieWww12(
                    activeUser = activeUser!!,
                )

                // Reaching here with accion12 set, no WWW12 cookie and a null activeUser throws on
                // the assertion above, so nothing opens. An empty cookie from the centralized flow
                // also opens nothing.
                if (cookieWww12.isNotEmpty()) {

                    // The freshly obtained cookie goes into this WebState only. The cookiesWww12
                    // parameter stays empty.
                    val webState = WebState(
                        urlEvent = null,
                        idioma = idioma,
                        url = element.accion12!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookieWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        idEnvioDeclaracion = "",
                        idEnvioCorregir = "",
                        revocarAutomatico = false,
                        pdfBytes = null,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                }
                // Returns whether or not navigation happened, so an empty cookie ends the method
                // silently.
                return

            } //  Fin accion12

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The origin type is passed to getNavigationToWeb together with the state, so the destination
     * can depend on where the element was opened from.
     */
    internal fun goToWeb(
        tipoOrigen: String,
        webState: WebState,
    ) {
        navigate(
            getNavigationToWeb(
                tipoOrigen,
                webState
            )
        )
    }

}
