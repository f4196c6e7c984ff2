/*
 * Holds immutable, serializable EmaBaseState data for partner identification. Every field has a
 * default, so a bare constructor gives an empty state, and changes are made with the data class
 * copy().
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * activeUser is nullable but defaults to a new UserModel rather than null; the strings default to
 * empty and isWww6Domain to false.
 */
data class PartnerIdentificationV2State(
    val activeUser: UserModel? = UserModel(),
    val nifConyuge: String = "",
    val ejercicio:  String = "",
    val idElemento:  String = "",
    val idiomaApp: String = "",
    val cookiesServicioWww6 : String = "",
    val cookiesServicioWww9 : String = "",
    val cookiesServicioWww12 : String = "",
    val isWww6Domain: Boolean = false,
    val nifServicio: String = "",
    val datoContrasteServicio: String = "",
    val tipoAutenticacionServicio: String = "",
    val nombreServicio: String = "",
    val apellidosServicio: String = "",
    val cookiesServicioWww6Conyuge: String = "",
    val cookiesWww9Conyuge: String = "",
    val title: String = ""
) : EmaBaseState, Serializable
