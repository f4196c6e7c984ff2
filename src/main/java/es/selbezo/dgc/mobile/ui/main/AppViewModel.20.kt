package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Base for view models that share the civil-status and spouse flow, carried as numbered steps
 * (paso3, paso5 and onward).
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    internal val getUserByNifUseCase: GetUserByNifUseCase,
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    // Loads the civil status of the active user and continues the flow depending on the spouse data
    private fun paso3(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {

        executeUseCase {

            // Event 2 goes out before the key chain reads and the request, and event 3 only after
            // the response returns, so the two bracket the whole network call.
            sendSingleEvent(EmaExtraData(2))
            // The key strings are used exactly as written; changing either one reads a different
            // key chain entry.
            val idDevice = getValueFromKeyChainUseCase.execute("id_device_key")
            val passworDevice =
                getValueFromKeyChainUseCase.execute("pasword_device_key")
            val paramaters = RequestEstadoCivil(ejercicio, idDevice, passworDevice, activeUser)
            val response = estadoCivilUseCase.execute(paramaters)

            sendSingleEvent(EmaExtraData(3))

            // A null response throws here. If the status is not "OK" or respuesta is null, nothing
            // follows event 3 and the flow stops.
            if (response!!.status == "OK" && response.respuesta != null) {
                val estadoCivil = response.respuesta!!
                val nifConyuge = estadoCivil.nifConyuge
                // A null or empty spouse NIF counts as no spouse, so paso9 gets null spouse
                // objects and empty strings.
                if (nifConyuge.isNullOrEmpty()) {
                    // No spouse: continue without spouse data
                    paso9(
                        idioma,
                        ejercicio,
                        null,
                        "",
                        null,
                        "",
                        activeUser,
                        idElemento,
                        tipoOrigen,
                        cookiesWww6Conyuge,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                } else {
                    // The spouse NIF is saved on the active user's preferences before the lookup,
                    // so it is stored whether or not a matching user exists.
                    savePreferencesUseCase.execute { preferences ->
                        preferences.copy(
                            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                nifConyuge = nifConyuge
                            )
                        )
                    }
                    // A spouse already stored as a user goes through paso5. Otherwise the same
                    // choice between paso6 and paso7 is made inline below.
                    val userFromPreferences = getUserByNifUseCase.execute(nifConyuge)
                    if (userFromPreferences != null) {
                        paso5(
                            idioma,
                            activeUser,
                            nifConyuge,
                            ejercicio,
                            cookiesWww6Conyuge,
                            cookiesWww9Conyuge,
                            userFromPreferences,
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
                        // This repeats the check in paso5; change both together so the two paths
                        // pick the same next step.
                        val preferencesModel = getPreferencesUseCase.execute(Unit)
                        var idAdicionales = ""
                        // idadicionales is used only once the spouse has been identified.
                        // Otherwise it stays empty, which sends the flow to paso7.
                        if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                            idAdicionales = preferencesModel.preferencesActiveUserModel.idadicionales
                        }
                        if (idAdicionales != "") {
                            paso6(
                                idioma,
                                activeUser,
                                nifConyuge,
                                ejercicio,
                                cookiesWww6Conyuge,
                                cookiesWww9Conyuge,
                                idAdicionales,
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
                        } else {
                            // idAdicionales is always "" on this branch, and paso7 receives no
                            // spouse cookies.
                            paso7(
                                idioma,
                                context,
                                activeUser,
                                nifConyuge,
                                ejercicio,
                                idAdicionales,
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
                }
            }
        }
    }


    // Continues the flow once the spouse is already stored as a user
    fun paso5(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        conyuge: UserModel,
        context: Context,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {
        // This runs in its own executeUseCase, including when paso3 calls it from inside its
        // block.
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            var idAdicionales = ""
            // idadicionales counts only when the spouse has been identified. An empty value,
            // identified or not, leads to paso7.
            if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                idAdicionales = preferencesModel.preferencesActiveUserModel.idadicionales
            }
            if (idAdicionales != "") {
                paso6(
                    idioma,
                    activeUser,
                    nifConyuge,
                    ejercicio,
                    cookiesWww6Conyuge,
                    cookiesWww9Conyuge,
                    idAdicionales,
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
            } else {
                paso7(
                    idioma,
                    context,
                    activeUser,
                    nifConyuge,
                    ejercicio,
                    idAdicionales,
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
    }

}
