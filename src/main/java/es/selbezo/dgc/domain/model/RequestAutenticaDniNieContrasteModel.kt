/*
 * Holds identifier, date and document strings plus two Boolean flags in one Java-serializable
 * object.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * FECHA, SOPORTE, AZUL and FECHANIE may be null, unlike the other strings.
 */
class RequestAutenticaDniNieContrasteModel(val NIF: String, val FECHA: String?, val SOPORTE: String?,
                                           val botonAutenticacionDebil : String,val APP: String, val modo: String,
                                           val AZUL: String?, val FECHANIE : String?, val isConyugeHijo: Boolean,
                                           val isWww9Domain: Boolean) : Serializable {

}
