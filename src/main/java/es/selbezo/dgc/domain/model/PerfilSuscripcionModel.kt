/*
 * Holds one subscription category as a Serializable entry.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * isChecked is the only mutable field and starts false, separate from the fixed suscritoCategoria
 * value.
 */
class PerfilSuscripcionModel(val codigoCategoria: String,
                             val descripcionCategoria: String,
                             val logoCategoria: String,
                             val suscritoCategoria: Boolean,
                             var isChecked: Boolean = false) : Serializable {

}
