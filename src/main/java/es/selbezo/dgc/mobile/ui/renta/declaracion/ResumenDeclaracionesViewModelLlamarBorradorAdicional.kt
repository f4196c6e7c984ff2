/*
 * Extension that requests the additional draft by delegating to manageActionPresentaV4V5, passing
 * the system values stored in the preferences.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

import kotlin.jvm.internal.Ref

/**
 * Llama a servicio borrador adicional.
 */
internal suspend fun  ResumenDeclaracionesViewModel.llamarBorradorAdicional(idsAdicionales: Ref.ObjectRef<String>, preferences: PreferencesModel, idioma: String, tipoOrigen: String, ejercicio: String, activeUser: UserModel, cookiesWww6Conyuge: String, context: Context, idElemento: String){

    // The three empty strings fill positional arguments. A null iv, passphrase, salt or sessionId
    // is sent as an empty string, and idsAdicionales is read from its element once, at call time.
    this.manageActionPresentaV4V5(idioma,tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento,"","","",
        preferences.preferencesSystemModel.iv.orEmpty(),
        preferences.preferencesSystemModel.passphrase.orEmpty(),
        preferences.preferencesSystemModel.salt.orEmpty(),
        preferences.preferencesSystemModel.sessionId.orEmpty(), idsAdicionales.element)

}
