/*
 * Plain Serializable holder of language and ifModifiedSince strings, so equality is by identity
 * rather than by field.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestDownloadCarouselModel(
    val language: String,
    val ifModifiedSince: String): Serializable
