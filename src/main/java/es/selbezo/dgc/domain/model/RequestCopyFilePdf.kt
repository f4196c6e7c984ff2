/*
 * Holds two immutable strings, rutaOrigen and rutaDestino, in a Serializable object.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestCopyFilePdf(
        val rutaOrigen: String,
        val rutaDestino: String
) : Serializable
