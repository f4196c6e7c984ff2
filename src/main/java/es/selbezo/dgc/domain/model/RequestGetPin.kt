package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Clase request usada para construir el objetos request de la peticion al servicio de solicitud/recepcion de pin.
 */
class RequestGetPin( val sistemaOperativo: String,
                     val versionOS: String,
                     val version_app: String,
                     val APP : String,
                     val nif : String,
                     val fecha_nif : String,
                     val hashClave : String,
                     val modoSMS : String?,
                     val id_dispositivo : String,
                     val password_dispositivo : String
) : Serializable {
}
