package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.MenuState

abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    // Opens a menu element according to its type, dispatching to the handler for each type.
    suspend fun openElement(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel,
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
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        // A tipo_elemento other than "A" to "E" matches no branch, so the call returns without
        // navigating and without error. Only "D" and "E" receive jSessionId, and "A" receives none
        // of the session, cookie or key arguments.
        when (element.tipo_elemento) {
            "A" -> openElementTypeA(element, tipoOrigen, isProcedures, activeUser, idioma)
            "B" -> openElementTypeB(
                element,
                tipoOrigen,
                context,
                activeUser,
                idioma,
                nifConyuge,
                cookiesWww6Conyuge,
                iv,
                passphrase,
                salt,
                sessionId,
                idsAdicionales
            )

            "C" -> openElementTypeC(
                element,
                tipoOrigen,
                context,
                isProcedures,
                activeUser,
                idioma,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                cookiesSgatIdUsrSede,
                hasCertificadoSoftware,
                hasCertificadoNfcServicios,
                hasCertificadoNfcWeb,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )

            "D" -> {
                // "D" gets the same arguments as "C" plus jSessionId, in the same order. Keep the
                // two lists aligned when adding parameters.
                openElementTypeD(
                    element,
                    tipoOrigen,
                    context,
                    isProcedures,
                    activeUser,
                    idioma,
                    iv,
                    passphrase,
                    salt,
                    sessionId,
                    whiteList,
                    blackList,
                    cookiesWww6,
                    cookiesWww9,
                    cookiesWww12,
                    idsAdicionales,
                    jSessionId,
                    cookiesSgatIdUsrSede,
                    hasCertificadoSoftware,
                    hasCertificadoNfcServicios,
                    hasCertificadoNfcWeb,
                    nifConyuge,
                    cookiesWww6Conyuge,
                    cookiesAppMovil
                )
            }

            "E" -> {
                // This is the same argument list as the "D" branch, so a new parameter needs
                // adding to both.
                openElementTypeE(
                    element,
                    tipoOrigen,
                    context,
                    isProcedures,
                    activeUser,
                    idioma,
                    iv,
                    passphrase,
                    salt,
                    sessionId,
                    whiteList,
                    blackList,
                    cookiesWww6,
                    cookiesWww9,
                    cookiesWww12,
                    idsAdicionales,
                    jSessionId,
                    cookiesSgatIdUsrSede,
                    hasCertificadoSoftware,
                    hasCertificadoNfcServicios,
                    hasCertificadoNfcWeb,
                    nifConyuge,
                    cookiesWww6Conyuge,
                    cookiesAppMovil
                )
            }
        }
    }

    // Type "A" elements open a submenu listing their child elements.
    private fun openElementTypeA(
        element: ElementModel,
        tipoOrigen: String,
        isProcedures: Boolean,
        activeUser: UserModel,
        idioma: String
    ) {
        val titulo = element.titulo
        // elementos can be null here. The !! below throws NullPointerException for a type "A"
        // element that has no child list, instead of opening an empty menu.
        val elementos = element.elementos
        // toMutableList builds a new list, so changes made through MenuState do not alter
        // element.elementos. The submenu is reached through getNavigationToMenu, keyed by
        // tipoOrigen, and then passed to navigate.
        navigate(
            getNavigationToMenu(
                tipoOrigen,
                MenuState(titulo, elementos!!.toMutableList(), idioma, false, "", isProcedures, activeUser)
            )
        )
    }
}
