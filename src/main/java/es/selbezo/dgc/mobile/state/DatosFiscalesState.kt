package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.FiscalDataCompleteModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * State for DatosFiscales
 */
data class DatosFiscalesState(
    val datosFiscales: FiscalDataCompleteModel = FiscalDataCompleteModel(),
    val disclaimer: String = "",
    val textToSearch : String = "",
    val ejercicio: String = "",
    val idiomaApp: String = "",

    val nifConyugeOHijo: String = "",
    val nombreConyugeOHijo: String = "",
    val apellidosConyugeOHijo: String = "",
    val activeUser: UserModel? = null,

    val title: String = "",
    val ejercicioCasilla: Boolean = false,
    val habilitadoClave: Boolean = false,
    val habilitadoCertificado: Boolean = false,
    val habilitadoRef: Boolean = false,
    val cualTitular: Int = 0
) : EmaBaseState, Serializable
