package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.FormElementModel

import java.io.Serializable

/**
 * Only id and input are public; placeholder can be read only through the domain model.
 */
class ApiFormElementModel (val id : String?, private val placeholder: String?, val input : Int? ) : Serializable{
    /**
     *  Método para parsear el modelo de api a su modelo de dominio
     */
    fun toDomainModel(): FormElementModel {
        // Fields are copied across as they are, nulls included; no defaults are filled in.
        return FormElementModel(this.id, this.placeholder, this.input)
    }
}
