/*
 * Represents one element of an API response and converts it to the domain ElementModel. Its
 * elementos field can nest further elements to any depth. Conversion walks that tree so that each
 * child is converted before its parent's ElementModel is built.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.ElementModel
import java.io.Serializable

data class ApiElementModel(
    val titulo: String,
    val subtitulo: String?,
    val id_imagen: String?,
    val tipo_elemento: String,
    val android: String?,
    val ios: String?,
    val version_min_android: String?,
    val version_max_android: String?,
    val elementos: List<ApiElementModel>?,
    val accion: String?,
    val accion1: String?,
    val accion6: String?,
    val accion9: String?,
    val accion12: String?,
    val habilitadoRef: String?,
    val ejercicio: String?,
    val ratificacion_domicilio: String?,
    val id_elemento: String?,
    val codigoServicio: String?,
    val habilitadoClave: String?,
    val habilitadoCertificado: String?,
    val habilitadoW12: String?,
    val urlAyuda : String?,
    val destacar : String?,
    val habilitadoAuth: String?,
    val habRepre: String?

) : Serializable {
    fun toDomainModel(): ElementModel {
        val elementsModel = ArrayList<ElementModel>()
        // A null elementos gives an empty list rather than null. Each child, and its own children,
        // is converted by the same method recursively.
        elementos?.forEach {
            elementsModel.add(it.toDomainModel())
        }
        // The arguments are positional, so their order must match ElementModel's constructor. Note
        // that elementsModel comes right after accion12 here, not where elementos sits among this
        // class's fields.
        return ElementModel(
            titulo, subtitulo, id_imagen, tipo_elemento,
            android, ios, version_min_android, version_max_android,
            accion, accion1, accion6, accion9, accion12, elementsModel, habilitadoRef,
            ejercicio, ratificacion_domicilio, id_elemento, codigoServicio,
            habilitadoClave, habilitadoCertificado, habilitadoW12, urlAyuda, destacar, habilitadoAuth, habRepre
        )
    }
}
