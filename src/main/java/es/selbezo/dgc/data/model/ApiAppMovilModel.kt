package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.ElementModel
import java.io.Serializable

data class ApiAppMovilModel(
    val idioma: String,
    val elementos: List<ApiElementModel>?
)  : Serializable
{
    fun toDomainModel(): AppMovilModel
    {
        val listApiElementoModel: MutableList<ElementModel> = mutableListOf()
        // A null elementos list becomes an empty list in the domain model.
        elementos?.forEach {
            listApiElementoModel.add(it.toDomainModel())
        }
        return AppMovilModel(idioma, listApiElementoModel)
    }
}
