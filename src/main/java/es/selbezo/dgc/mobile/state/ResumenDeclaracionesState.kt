package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Resumen Declaraciones state
 */
data class ResumenDeclaracionesState(
    val declaracionesList: MutableList<DeclaracionModel>? = mutableListOf(),
    val idElemento: String = "",
    val tipoOrigen: String = "",
    val haySES: Boolean? = null,
    val timeSES: String? = "",
    val hayVariacionPDF: Boolean? = false,
    val idiomaApp: String = "",
    val isWww6Domain: Boolean = false,
    val activeUser: UserModel? = null,
    val visible: String = "N",
    val crashlytics: String = "N",
    val codigo_error: String = "",
    val ejercicio: String = "",
    val borradoresRentaStatus: String? = "",
    val borradoresRentaVisible: String? = "",
    val borradoresRentaCodigoError: String? = "",
    val borradoresRentaError: String? = "",
    val avisosBanner: List<String>? = null,
    val cookiesWww6Conyuge: String = "",
    val yaPresentada: Boolean? = null,
    val payType: String = "",
    val accion: String = "",
    val cookiesWww9Conyuge: String = "",
    val habilitadoClave: String = "",
    val habilitadoCertificado: String = "",
    val habilitadoRef: String = "",
    val iv: String = "",
    val passphrase: String = "",
    val salt: String = "",
    val sessionId: String = ""
) : EmaBaseState, Serializable
