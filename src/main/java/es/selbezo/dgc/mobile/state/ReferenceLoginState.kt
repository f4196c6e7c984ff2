/*
 * Holds the fields for a login flow built around NIF and reference values, declarations, cookies
 * and authentication flags, as a data class that serves as an EmaBaseState and is Serializable.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * Every property has a default, so ReferenceLoginState() is an empty starting state. copy() is
 * shallow: copies share the same declaraciones list. Serializing an instance also writes
 * declaracion and the list's elements, so those must be serializable at runtime.
 */
data class ReferenceLoginState(
    val nif : String = "",
    val nifDate : String = "",
    val nifSupport : String = "",
    val reference : String = "",
    val registradoEnClave : Boolean = false,
    val inhabilitadoReno : Boolean = false,    //para saber si un usuario esta inhabilitado
    val continueToSubmitDeclaration : Boolean = false,
    val ejercicio : String = "",
    val idiomaApp : String = "",
    var cookiesWww12 : String = "",
    val isFirstUser : Boolean = false,
    val activadoAppClave : Boolean = false,
    val accion : String = "",
    val idElemento : String = "",
    val declaraciones: MutableList<DeclaracionModel> = mutableListOf(),
    val cualTitular : Int = 0,
    val declaracion : DeclaracionModel = DeclaracionModel(),
    val payType : String = "",
    val habilitadoCertificado : Boolean = true,
    val isConyugeHijo : Boolean = false,
    val activadoPin : Boolean? = false,
    val datoContraste : String = "",
    val tipoAutenticacion : String = ""

): EmaBaseState, Serializable
