/*
 * Serializable data class of seven nullable strings, even the order, so any field may be missing.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class SlideModel(
    val idSlide: String?,
    val idCarrusel: String?,
    val orden: String?,
    val titulo: String?,
    val subTitulo: String?,
    val imagen: String?,
    val iconoVectorial: String?
) : Serializable
