/*
 * Holds a serializable API response envelope and maps it to the domain ResponseServiceModel.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.data.checkNoNullString
import es.selbezo.dgc.domain.model.ResponseServiceModel
import java.io.Serializable

data class ApiResponseServiceModel(
    val status: String,
    val visible: String?,
    val crashlytics: String?,
    val codigo_error: String?,
    val mensaje: String?,
    val respuesta: ApiResponseModel?
):Serializable {
    fun toDomainModel() = ResponseServiceModel(
        status,
        if (visible.isNullOrEmpty()) "N" else visible,
        if (crashlytics.isNullOrEmpty()) "N" else crashlytics,
        checkNoNullString(codigo_error),
        checkNoNullString(mensaje),
        respuesta?.toDomainModel(),
        ""
    )

}
