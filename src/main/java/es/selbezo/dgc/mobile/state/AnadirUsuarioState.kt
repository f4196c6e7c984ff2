package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Input of the add-user screen: the NIF to add, where the request comes from and the return data
 * of the tax-return flow that asked for it.
 */
data class AnadirUsuarioState(
    val nifAAnadir: String = "",
    val fromAñadirAConyugePorSiOEnRepresentacion: Boolean = false,
    val fromAñadirAConyugeDesplegable298: Boolean = false,
    val fromAñadirUsuarioPresentador: Boolean = false,
    val fromAnadirUsuarioNuevoPresentador: Boolean = false,
    val fromAñadirAConyugeACargo: Boolean = false,
    val ejercicio: String = "",
    val idElemento: String = "",
    val cualTitular: Int = 0,
    val declaraciones: List<DeclaracionModel> = arrayListOf(),
    val claveDemostrada: Boolean = false
) : EmaBaseState, Serializable
