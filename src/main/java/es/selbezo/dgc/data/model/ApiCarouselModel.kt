/*
 * Maps an API carousel to CarouselModel, copying the text fields unchanged and converting each
 * slide in order.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.CarouselModel
import es.selbezo.dgc.domain.model.SlideModel
import java.io.Serializable

data class ApiCarouselModel(
    val nombre: String,
    val idCarrusel: String,
    val slides: List<ApiSlideModel>?,
    val app: String,
    val ifModifiedSince: String,
)  : Serializable
{
    fun toDomainModel(): CarouselModel
    {
        val listApiSlideModel: MutableList<SlideModel> = mutableListOf()
        // Null slides yield an empty slide list rather than null.
        slides?.forEach {
            listApiSlideModel.add(it.toDomainModel())
        }
        return CarouselModel(nombre, idCarrusel, listApiSlideModel, app, ifModifiedSince)
    }
}
