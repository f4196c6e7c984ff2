/*
 * Identity-loading screen state; both flags start false and the language starts empty.
 */
package es.selbezo.dgc.mobile.state

import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Only showNoInternetDialog is a var; the other fields change only through copy().
 */
data class LoadingIdentitiesState(
    var showNoInternetDialog :Boolean = false,
    val idiomaApp: String = "",
    val evaluateMigrarCertificados: Boolean = false
) : EmaBaseState, Serializable
