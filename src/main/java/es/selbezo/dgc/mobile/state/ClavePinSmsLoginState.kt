/*
 * Holds the state of a login flow built on nif, clave and pin fields, plus flags, session values
 * and declaration data. Being a data class, it is compared field by field and changed by building
 * a new value with copy(). It is also Serializable, so the whole state can go through Java
 * serialization.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every field has a default, so a no-argument call gives blank strings and false flags.
 * registradoEnClave, activadoAppClave and activadoPin are nullable, so readers must handle null as
 * well as false. Each default-built instance gets its own new declaraciones list. copy() is
 * shallow, though, and passes the same MutableList on, so changing it through one state also
 * changes the other.
 */
data class ClavePinSmsLoginState(val nif : String = "",
                                 val nifDate : String = "",
                                 val nifSupport : String = "",
                                 val clave : String = "",
                                 val pin : String = "",
                                 val continueToSubmitDeclaration : Boolean = false,
                                 val mostrarReenvioSms : Boolean = false,
                                 val enviarSmsSeHaPulsado : Boolean = false,
                                 val ejercicio : String = "",
                                 val cookiesWww12 : String = "",
                                 val idiomaApp: String = "",
                                 val habilitadoClave: Boolean = false,
                                 val habilitadoCertificado: Boolean = false,
                                 val registradoEnClave : Boolean? = false,
                                 val activadoAppClave : Boolean? = false,
                                 val activadoPin : Boolean? = false,
                                 val accion: String = "",
                                 val declaraciones: MutableList<DeclaracionModel> = mutableListOf(),
                                 val declaracion: DeclaracionModel = DeclaracionModel(),
                                 val idElemento: String = "",
                                 val payType: String = "",
                                 val tokenClaveMovil: String = "",
                                 val codigoVerificacionClaveMovil: String = "",
                                 val datoContraste: String = "",
                                 val tipoAutenticacion: String = "",
                                 val isConyuge: Boolean = false) : EmaBaseState, Serializable
