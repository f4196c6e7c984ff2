/*
 * Describes a named carousel of slides for an app. Only ifModifiedSince can be reassigned, and
 * slides defaults to an empty list.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class CarouselModel(
    val nombre: String?,
    val idCarrusel: String?,
    val slides: List<SlideModel>? = ArrayList<SlideModel>(),
    val app: String?,
    var ifModifiedSince: String?
): Serializable
