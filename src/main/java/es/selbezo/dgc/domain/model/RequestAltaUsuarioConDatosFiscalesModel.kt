/*
 * Holds device credentials, identifier and cookie strings plus nullable iban and casilla values in
 * one Java-serializable object.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestAltaUsuarioConDatosFiscalesModel(val version_compilation : String, val id_dispositivo : String, val password_dispositivo : String,
            val iban: String?, val casilla : String?, val nif : String, val cookiesWww12: String) : Serializable {

}
