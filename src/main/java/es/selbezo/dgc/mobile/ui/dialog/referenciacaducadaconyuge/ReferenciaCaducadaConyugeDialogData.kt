/*
 * Language, active user and spouse handed to the expired-reference dialog; every field has a
 * default.
 */
package es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge

import es.selbezo.dgc.domain.entities.UserModel

data class ReferenciaCaducadaConyugeDialogData(
    val idiomaApp: String = "",
    val activeUser: UserModel? = null,
    val conyuge: UserModel? = null
)
