/*
 * Carries a web screen's state as one Serializable EmaBaseState, holding its URL, toolbar title,
 * language, user, cookie strings, lists and session fields.
 */
package es.selbezo.dgc.mobile.state

import android.os.Bundle
import android.os.Message
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * previousWebViewTransport is JVM-transient, so Java serialization skips it and it comes back null
 * after deserialization; strings default to empty, and activeUser defaults to a new UserModel.
 */
data class WebState(
    @Transient var previousWebViewTransport: Message? = null,
    val idiomaApp: String = "",
    var toolbarTitle: String = "",
    var url: String = "",
    var activeUser: UserModel? = UserModel(),
    var cookiesWww6: String ="",
    var cookiesWww9: String ="",
    var cookiesWww12: String ="",
    var idsAdicionales: String ="",
    var cookiesSgatIdUsrSede: String ="",
    var whiteList: String = "",
    var blackList: String = "",
    var jSessionId: String = "",
    var repreH: String = "",
    var activadoAppClave: Boolean? = false,
    var webBackForwardState: Bundle? = null,
    var cookiesAppMovil: String = ""
    ) : EmaBaseState, Serializable
