/*
 * Pairs a notice id with its category as a serializable value.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class AvisosConCategoriaModel(
        val idAviso: String,
        val categoriaAviso: String) : Serializable {
}
