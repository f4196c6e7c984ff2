/*
 * Holds three strings, urlPdf, localPath and fileName; the empty class body adds nothing to them.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestGetPdf(
    val urlPdf: String,
    val localPath: String,
    val fileName: String
): Serializable {

}
