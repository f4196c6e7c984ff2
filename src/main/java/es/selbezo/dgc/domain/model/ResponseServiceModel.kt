package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * A service answer: status "OK"/"KO", visible and crashlytics "S"/"N", the error code and message,
 * the "respuesta", the cookies the call left and, for the PDF previews, the path of the saved file.
 */
data class ResponseServiceModel(
    val status: String?,
    val visible: String? = null,
    val crashlytics: String? = null,
    val codigo_error: String = "",
    val mensaje: String = "",
    val respuesta: ResponseModel? = null,
    var cookies: String = "",
    val pathPdf: String? = null
) : Serializable
