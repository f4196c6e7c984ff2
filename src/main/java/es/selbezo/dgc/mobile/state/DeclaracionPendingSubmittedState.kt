/*
 * Holds a declaration screen's state in one data class that implements EmaBaseState and
 * Serializable, so instances compare by value and can be serialized.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.DeclaracionParticipantesModel
import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every property has a default, so a no-argument instance is an empty state. Here position starts
 * at -1, and yaPresentada is nullable but defaults to false. participantesDeclaracion is the only
 * var, so it can be reassigned after construction, and the new value still counts in equals and
 * hashCode.
 */
data class DeclaracionPendingSubmittedState(
    val declaraciones: List<DeclaracionModel> = mutableListOf(),
    val declaracion: DeclaracionModel = DeclaracionModel(),
    val timeSES: String = "",
    val activeUser: UserModel? = null,
    val ejercicio: String = "",
    val idiomaApp: String = "",
    val declarationType: String = "",
    val cookiesIdAdicional: String = "",
    val isWww6Domain: Boolean = false,
    val status: String = "",
    val yaPresentada: Boolean? = false,
    var participantesDeclaracion: List<DeclaracionParticipantesModel> = mutableListOf(),
    val title: String = "",
    val isConyuge: Boolean = false,
    val nifConyugeOhijo: String = "",
    val nombreConyuge: String = "",
    val apellidosConyuge: String = "",
    val isHijo: Boolean = false,
    val nifHijo: String = "",
    val nombreHijo: String = "",
    val apellidosHijo: String = "",
    val idElemento: String = "",
    val tipoOrigen: String = "",
    val cookiesWww6Conyuge: String = "",
    val avisosBanner: List<String>? = null,
    val position: Int = -1,
    val accion: String = ""
) : EmaBaseState, Serializable
