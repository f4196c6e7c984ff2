package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 *
 * Modelo para la petición de la baja del dispositivo.
 *
 * */
class RequestBajaDispositivoModel(val id_dispositivo: String, val password_dispositivo: String) : Serializable{

}
