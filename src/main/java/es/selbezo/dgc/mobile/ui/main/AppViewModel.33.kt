package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator

abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

 private val getUserByNifUseCase: GetUserByNifUseCase

 private val getPreferencesUseCase: GetPreferencesUseCase



    /**
     * Picks the next step for the spouse: step 5 if a user with nifConyuge is stored, otherwise
     * step 6 or 7, depending on idadicionales from preferences.
     */
    fun paso4V4V5(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        nifConyuge: String
    ) {
        executeUseCase(action = {
            val conyuge: UserModel? = getUserByNifUseCase.execute(nifConyuge)
            if (conyuge != null) {
                // Step 5 starts its own executeUseCase, so it runs nested inside this action
                // rather than inline.
                paso5V4V5(
                    idioma,
                    activeUser,
                    nifConyuge,
                    ejercicio,
                    cookiesWww6Conyuge,
                    cookiesWww9Conyuge,
                    conyuge,
                    context,
                    idElemento,
                    tipoOrigen,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )

            } else {
                // Preferences are read only when no stored user matches nifConyuge.
                val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
                // Only known once the spouse has identified
                val idadicionales = if (preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                    preferences.preferencesActiveUserModel.idadicionales
                } else {
                    ""
                }
                // An empty value sends both cases to step 7: spouse not identified, and spouse
                // identified but with no stored idadicionales.
                if(idadicionales != ""){
                    paso6V4V5(
                        idioma,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        cookiesWww6Conyuge,
                        cookiesWww9Conyuge,
                        idadicionales,
                        idElemento,
                        tipoOrigen,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }else{
                    // Here idadicionales is always "", and the spouse cookies are not passed on,
                    // so step 7 runs without them.
                    paso7V4V5(
                        idioma,
                        context,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        idadicionales,
                        idElemento,
                        tipoOrigen,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            }
        })
    }

    fun paso5V4V5(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        conyuge: UserModel,
        context : Context,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // The view model itself goes into the action along with every value it needs. Any new step
        // parameter must be added both here and to paso5V4V5Action.
        executeUseCase(action = paso5V4V5Action(activeUser, this@AppViewModel,conyuge, idioma, nifConyuge, ejercicio,cookiesWww6Conyuge,cookiesWww9Conyuge,idElemento,tipoOrigen,context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId))
    }

}
