/*
 * Holds the same four read-only strings as RequestAltaNovedadesModel, Java-serializable.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestBajaNovedadesModel(val APP : String, val id_dispositivo : String, val password_dispositivo : String, val suscripcion : String) : Serializable {
}
