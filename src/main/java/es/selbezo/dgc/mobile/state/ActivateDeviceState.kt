/*
 * Holds the device activation screen's state as one immutable value: user, entered code, cookies,
 * banner text, SMS flags, language and Clave verification data.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.UserModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every property has a default, so ActivateDeviceState() gives an empty start state; the nullable
 * Clave flags and movil still default to false and empty.
 */
data class ActivateDeviceState(
    val user: UserModel = UserModel(),
    val codigo: String = "",
    val cookiesW12: String = "",
    val cookiesW9: String = "",
    val textoBanner: String = "",
    val mostrarReenvioSms: Boolean = false,
    val enviarSmsSeHaPulsado: Boolean = false,
    val noEstamosDentroDeLaApp: Boolean = false,
    val idiomaApp: String = "",
    val isFirstUser: Boolean = false,
    val datoContrasteServicio: String = "",
    val tipoAutenticacionServicio: String = "",
    val registradoEnClave: Boolean? = false,
    val activadoAppClave: Boolean? = false,
    val activadoPin: Boolean? = false,
    val movil: String? = "",
    val tokenClaveMovil: String = "",
    val codigoVerificacionClaveMovil: String = ""
) : EmaBaseState, Serializable
