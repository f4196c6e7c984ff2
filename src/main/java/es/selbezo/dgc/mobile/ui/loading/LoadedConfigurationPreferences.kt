/*
 * Stores the response's session id, passphrase, iv and salt, plus the listaBlanca and listaNegra
 * strings, in the system preferences; other preferences stay as they were.
 */
package es.selbezo.dgc.mobile.ui.loading

import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.ResponseModel
import kotlin.jvm.internal.Ref

/**
 * The list holders are read when invoked, not when constructed, so later changes to them are
 * stored.
 */
internal class LoadedConfigurationPreferences(
    private val response: ResponseModel,
    private val listaBlanca: Ref.ObjectRef<String>,
    private val listaNegra: Ref.ObjectRef<String>
) : (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesSystemModel = preferences.preferencesSystemModel.copy(
                sessionId = response.sesion_id,
                passphrase = response.passphrase,
                iv = response.iv,
                salt = response.salt,
                listaBlanca = listaBlanca.element,
                listaNegra = listaNegra.element,
            )
        )
    }

}
