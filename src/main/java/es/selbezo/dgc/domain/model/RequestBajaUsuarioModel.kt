package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 *
 * Modelo para la petición de la baja de usuario.
 *
 * */
class RequestBajaUsuarioModel(val APP: String, val id_dispositivo: String, val password_dispositivo: String, val nif: String) : Serializable{

}
