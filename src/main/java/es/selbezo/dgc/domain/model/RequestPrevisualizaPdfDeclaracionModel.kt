/*
 * Immutable, serializable request value carrying the inputs for a PDF preview; as a data class it
 * compares by field values and supports copy().
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

/**
 * activeUser is nullable, so anything reading this request must handle the case with no user
 * attached.
 */
data class RequestPrevisualizaPdfDeclaracionModel(val ejercicio: String,
                                                  val cualTitular: Int,
                                                  val timeSES: String,
                                                  val ruta :String,
                                                  val activeUser: UserModel?,
                                                  val fileName: String) : Serializable
