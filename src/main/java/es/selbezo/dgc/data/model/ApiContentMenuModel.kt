/*
 * Converts the API menu and its ifModifiedSince value into a ContentMenuModel, delegating the menu
 * conversion to ApiAppMovilModel.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.ContentMenuModel
import java.io.Serializable

data class ApiContentMenuModel(
    val AppMovil: ApiAppMovilModel,
    val ifModifiedSince: String,
)  : Serializable
{
    fun toDomainModel(): ContentMenuModel
    {
        return ContentMenuModel(AppMovil.toDomainModel(), ifModifiedSince)
    }
}
