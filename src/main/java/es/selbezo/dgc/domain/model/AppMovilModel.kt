/*
 * Holds a language code and the top-level elements, which default to es_ES and an empty list. It
 * searches that element tree by id, by action, or for the sibling list of a third-level id. Each
 * search scans the top-level elements in list order and stops at the first match.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class AppMovilModel(
    val idioma: String = "es_ES",
    val elementos: List<ElementModel> = ArrayList<ElementModel>()
): Serializable {
    /**
     * Checks each top-level id first, then that element's own lookup, returning the first hit or
     * null.
     */
    fun getElementFromId(idElemento: String): ElementModel? {
        for (elementModel in this.elementos.listIterator()) {
            if (elementModel.id_elemento.equals(idElemento)) {
                return elementModel
            } else if (elementModel.getElementFromId(idElemento) != null) {
                return elementModel.getElementFromId(idElemento)
            }
        }
        return null
    }

    /**
     * Returns the grandchild list containing the match, so the match and its siblings, or an empty
     * list. A null elementos at levels one or two throws.
     */
    fun getPadreElementFromThirdLevelElementId(idElemento: String): List<ElementModel> {
        for (elementModelPadre in this.elementos.listIterator()) {
            for (elementoHijo in elementModelPadre.elementos!!.listIterator()) {
                for (elementoNieto in elementoHijo.elementos!!.listIterator()) {
                    if (elementoNieto.id_elemento.equals(idElemento)) {
                        return elementoHijo.elementos!!
                    }
                }
            }
        }
        return ArrayList()
    }

    /**
     * Works like getElementFromId but compares accion, and returns null when nothing matches.
     */
    fun getElementFromAction(accion: String): ElementModel? {
        for (elementModel in this.elementos.listIterator()) {
            if (elementModel.accion.equals(accion)) {
                return elementModel
            } else if (elementModel.getElementFromAccion(accion) != null) {
                return elementModel.getElementFromAccion(accion)
            }
        }
        return null
    }
}
