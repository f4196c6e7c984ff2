/*
 * Holds everything a web view dialog needs as one value: the URL, active user, service identity
 * and authentication fields, cookie strings, allow and deny lists, a session id and saved
 * navigation state.
 */
package es.selbezo.dgc.mobile.ui.dialog.webview

import android.os.Bundle
import es.selbezo.dgc.domain.entities.UserModel

/**
 * Every property except cookiesAppMovil has a default, so callers must pass that one. Every
 * property except idiomaApp is a var and can change after construction.
 */
data class WebViewDialogData(
    val idiomaApp: String = "",
    var url: String = "",
    var activeUser: UserModel? = UserModel(),
    var nifServicio: String = "",
    var datoContrasteServicio: String = "",
    var tipoAutenticacionServicio: String = "",
    var nombreServicio: String = "",
    var apellidosServicio: String = "",
    var cookiesServicioWww6: String = "",
    var cookiesServicioWww9: String = "",
    var cookiesServicioWww12: String = "",
    var idAdicionales: String = "",
    var whiteList: String = "",
    var blackList: String = "",
    var isConyugue: Boolean = false,
    var jSessionId: String = "",
    var activadoAppClave: Boolean? = false,
    var webBackForwardState: Bundle? = null,
    var cookiesAppMovil: String
)
