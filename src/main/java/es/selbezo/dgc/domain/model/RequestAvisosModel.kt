package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 *
 * Modelo para la petición de AVISOS.
 * */
data class RequestAvisosModel(val idAviso : String) : Serializable {

}
