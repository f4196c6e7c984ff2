/*
 * Opens "C" elements in the in-app web screen with the session's cookies and lists, and wraps that
 * call as a coroutine block. The suspend extension builds a WebState with an empty toolbar title
 * and the element's accion9 as its URL, then hands it to goToWeb together with tipoOrigen. The
 * block function only turns nullable inputs into empty strings through orEmpty. It runs nothing
 * itself: the call is deferred until the returned lambda is invoked in a CoroutineScope.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.state.WebState
import kotlinx.coroutines.CoroutineScope

/**
 * Every string parameter here is non-null, and the nullable forms are handled by the block
 * function below.
 */
suspend fun AppViewModel<*, *>.flujoCentralizadoAccesoWww9AndOpenElement(
    element: ElementModel,
    tipoOrigen: String,
    idioma: String,
    activeUser: UserModel,
    cookiesWww6: String,
    cookiesWww9: String,
    cookiesWww12: String,
    idsAdicionales: String,
    cookiesSgatIdUsrSede: String,
    whiteList: String,
    blackList: String,
    jSessionId: String,
    cookiesAppMovil: String
) {
    // Only type "C" has a branch, so for any other type, such as "A" or "D", the function returns
    // without doing anything.
    when(element.tipo_elemento){
        "C" -> {
            // For "C" elements, accion9 must be non-null, because !! throws otherwise.
            goToWeb(tipoOrigen, WebState(
                toolbarTitle = "",
                idiomaApp = idioma,
                url = element.accion9!!,
                activeUser = activeUser,
                cookiesWww6 = cookiesWww6,
                cookiesWww9 = cookiesWww9,
                cookiesWww12 = cookiesWww12,
                idsAdicionales = idsAdicionales,
                cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                whiteList = whiteList,
                blackList = blackList,
                jSessionId = jSessionId,
                cookiesAppMovil = cookiesAppMovil
            ))
        }
    }
}

/**
 * The app-user access of the centralised flow as a use-case block of the view model; the
 * arguments come in the order AppViewModel passes them.
 */
fun flujoCentralizadoAccesoWww9AndOpenElementBlock(
    element: ElementModel,
    viewModel: AppViewModel<*, *>,
    tipoOrigen: String,
    idioma: String?,
    activeUser: UserModel,
    cookiesWww6: String,
    cookiesWww9: String,
    cookiesWww12: String,
    idsAdicionales: String?,
    cookiesSgatIdUsrSede: String?,
    whiteList: String,
    blackList: String,
    jSessionId: String?,
    cookiesAppMovil: String?
): suspend CoroutineScope.() -> Unit = {
    viewModel.flujoCentralizadoAccesoWww9AndOpenElement(
        element, tipoOrigen, idioma.orEmpty(), activeUser, cookiesWww6, cookiesWww9, cookiesWww12,
        idsAdicionales.orEmpty(), cookiesSgatIdUsrSede.orEmpty(), whiteList, blackList, jSessionId.orEmpty(),
        cookiesAppMovil.orEmpty()
    )
}
