package es.selbezo.dgc.domain.model.requests

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 * Clase que representa un objeto con todos los datos que necesita la peticion al servicio web de ratificacion.
 *
 *  ejercicio: Ejercicio de la solicitud (en servicios de uno solo dgcusualta) "2020"
 *  id_elemento: El identificador de elemento (en servicios de uno solo dgcusualta)
 *  cookiesServicioWww6: Las cookies leidas del navegador para el dominio w6
 *  cookiesServicioWww9: Las cookies leidas del navegador para el dominio w9
 *  cookiesServicioWww12: Las cookies leidas del navegador para el dominio w12
 *  isWww6Domain: si estamos en el dominio w6 esta a true. En caso contrario el dominio es w9.
 *  activeUser: Usuario titular
 *  nifServicio: El NIF del servicio seleccionado
 *  datoContrasteServicio: El dato contraste de la persona para el servicio seleccionado[usado para enviar el servicio de ejercicio, y en servicios de uno solo dgcusualtaconsultageneral]
 *  tipoAutenticacionServicio: El tipo de autenticacion del usuario
 *  isConyuge: con el si estamos en conyuge o no.
 */
class RequestConsultaUrlRatificacion (
        val ejercicio : String,
        val id_elemento : String,
        val cookiesServicioWww6 : String,
        val cookiesServicioWww9 : String,
        var cookiesServicioWww12 : String,
        val isWww6Domain : Boolean,
        val activeUser : UserModel?,
        val nifServicio : String,
        val datoContrasteServicio : String,
        val tipoAutenticacionServicio : String,
        val isConyuge : Boolean
) : Serializable{
}
