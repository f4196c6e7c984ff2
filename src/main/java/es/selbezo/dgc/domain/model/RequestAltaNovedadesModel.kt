/*
 * Bundles four read-only strings into one Java-serializable object with no behaviour.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestAltaNovedadesModel(val APP : String, val id_dispositivo : String, val password_dispositivo : String, val suscripcion : String) : Serializable {
}
