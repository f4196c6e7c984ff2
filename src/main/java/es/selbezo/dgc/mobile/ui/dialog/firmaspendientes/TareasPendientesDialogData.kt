/*
 * Groups the four values that TareasPendientesDialogFragment.setData copies into its fields; none
 * has a default, so each must be supplied.
 */
package es.selbezo.dgc.mobile.ui.dialog.firmaspendientes

import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel

data class TareasPendientesDialogData(
    val idioma: String,
    val titular: UserWithReferenceModel,
    val element: ElementModel,
    val tipoOrigen: String
)
