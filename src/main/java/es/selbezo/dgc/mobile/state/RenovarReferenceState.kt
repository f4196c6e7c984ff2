package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Defines the Referencia state object
 */
data class RenovarReferenceState(
    val nif: String = "",
    val nifDate: String = "",
    val nifSupport: String = "",
    val reference: String = "",
    val fromWelcome: Boolean = false,
    val fromReferenceLogin: Boolean = true,
    val continueToSubmitDeclaration: Boolean = false,
    val ejercicio: String = "",
    val continueToActivateUser: Boolean = false,
    val continueToSync: Boolean = false,
    val idiomaApp: String = "",
    val habilitadoClave: Boolean = false,
    val habilitadoCertificado: Boolean = false,
    val accion: String = "",
    val idElemento: String = "",
    val cualTitular: Int = 0,
    val declaraciones: List<DeclaracionModel> = arrayListOf(),
    val declaracion: DeclaracionModel = DeclaracionModel(),
    val payType: String = ""
) : EmaBaseState, Serializable
