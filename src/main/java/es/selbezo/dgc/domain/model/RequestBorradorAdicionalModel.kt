package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel
import java.io.Serializable

/**
 *
 * Clase encargada de almacenar la información necesaria para la petición del borrador adicional.
 *
 * */
data class RequestBorradorAdicionalModel(val ejercicio: String, val cualTitular: Int, val timeSES: String, val nifConyuge: String?,
                                         var cookiesIdsAdicionales: String, val activeUser: UserModel?,
                                         val sistema_operativo: String, val version_os: String,
                                         val version_app: String) : Serializable {

}
