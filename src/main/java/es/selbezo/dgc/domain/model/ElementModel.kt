/*
 * Models one node of a tree of elements: display text, image id, type, platform and version
 * strings, action strings and flags, plus an optional list of children of the same type. Being
 * Serializable, a whole tree can travel as one object. The two lookups walk the tree depth first
 * and return the first match.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class ElementModel(
    val titulo: String,
    val subtitulo: String?,
    val id_imagen: String?,
    val tipo_elemento: String,
    val android: String?,
    val ios: String?,
    val version_min_android: String?,
    val version_max_android: String?,
    val accion: String?,
    val accion1: String?,
    val accion6: String?,
    val accion9: String?,
    val accion12: String?,
    val elementos: List<ElementModel>?,
    val habilitadoRef: String?,
    val ejercicio: String?,
    val ratificacion_domicilio: String?,
    val id_elemento: String?,
    val codigoServicio: String?,
    val habilitadoClave: String?,
    val habilitadoCertificado: String?,
    val habilitadoW12: String?,
    val urlAyuda: String?,
    val destacar: String?,
    val habilitadoAuth: String?,
    val habRepre: String?

) : Serializable {
    /**
     * Busca recursivamente entre los elementos hijos el elemento con el id indicado
     */
    fun getElementFromId(idElemento: String): ElementModel? {
        // The search goes in list order: each child is tested, then its whole subtree, before the
        // next sibling. The receiver's own id is never compared.
        if (elementos != null) for (element in elementos) {
            // A child whose id_elemento is null never matches, since idElemento is non-null.
            if (element.id_elemento.equals(idElemento)) {
                return element
            }
            if (element.getElementFromId(idElemento) != null) {
                return element.getElementFromId(idElemento)
            }
        }
        return null
    }

    /**
     * Busca recursivamente entre los elementos hijos el elemento con la accion indicada
     */
    fun getElementFromAccion(accion: String): ElementModel? {
        if (elementos != null) for (element in elementos) {
            // A null accion never matches, and the first hit in depth-first order wins.
            if (element.accion.equals(accion)) {
                return element
            }
            if (element.getElementFromAccion(accion) != null) {
                return element.getElementFromAccion(accion)
            }
        }
        return null
    }
}
