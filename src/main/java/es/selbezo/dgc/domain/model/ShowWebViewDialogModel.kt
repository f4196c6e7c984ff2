/*
 * Serializable data class bundling three strings so they travel together as one value.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class ShowWebViewDialogModel(
    val idioma: String,
    val url: String,
    val cookiesAppMovil: String
) : Serializable
