/*
 * Carries one serializable slide from the API and maps it, field for field and unchanged, to the
 * domain SlideModel.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.SlideModel
import java.io.Serializable

data class ApiSlideModel(
    val idSlide:String,
    val idCarrusel: String?,
    val orden: String?,
    val titulo: String,
    val subTitulo: String,
    val imagen:String?,
    val iconoVectorial: String
):Serializable {
    fun toDomainModel() = SlideModel(idSlide, idCarrusel, orden, titulo, subTitulo, imagen, iconoVectorial)
}
