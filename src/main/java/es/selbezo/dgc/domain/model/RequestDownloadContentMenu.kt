/*
 * Holds the same two string fields as RequestDownloadCarouselModel, but as a separate, unrelated
 * class.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestDownloadContentMenu(
    val language: String,
    val ifModifiedSince: String): Serializable
