/*
 * Closes the identification options dialog and, inside model.executeUseCase, navigates to the
 * identify-user screen through HomeNavigator's GlobalToIdentifyUser with an IdentifyUserState.
 * That state combines the captured spouse-or-child NIF, tax year, language, element id, holder
 * index, declarations, payType, timeSES and current declaration with fixed blanks and flags. No
 * paso call is made here; only navigation happens.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState

/**
 * Unlike the clave movil handler, payType and timeSES are non-null here. No activeUser, iv,
 * passphrase, salt or sessionId is taken.
 */
internal class AppViewModelUsuarioAppClicked(
    private val model: AppViewModel<*, *>,
    private val pasoOrigen: String?,
    private val nifConyugeOHijo: String,
    private val ejercicio: String,
    private val idioma: String,
    private val idElemento: String,
    private val cualTitular: Int,
    private val declaraciones: List<DeclaracionModel>,
    private val payType: String,
    private val timeSES: String,
    private val declaracion: DeclaracionModel
) {
    /**
     * Each call rebuilds the IdentifyUserState from the same fields, so repeated invocations
     * navigate with identical state.
     */
    fun invoke() {
        // The dialog is dismissed directly in invoke, before executeUseCase is called.
        model.identificarConyugeOptionsDialogFragment.dismiss()
        model.executeUseCase(
            {
                // IdentifyUserState is built positionally, so the literal empty strings and flags must
                // stay in constructor order. Only the child-identification origin from paso 9_4 V5
                // selects ANIADIR_HIJO_PRESENTA_PASO_9_4_V5; null or any other origin gets
                // ANIADIR_CONYUGE_O_HIJO_PRESENTA_V5.
                model.navigate(
                    HomeNavigator.Navigation.GlobalToIdentifyUser(
                        IdentifyUserState(
                            nifConyugeOHijo,
                            "",
                            "",
                            "",
                            true,
                            ejercicio,
                            idioma,
                            false,
                            false,
                            true,
                            if (pasoOrigen == "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO")
                                "ANIADIR_HIJO_PRESENTA_PASO_9_4_V5"
                            else
                                "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V5",
                            idElemento,
                            cualTitular,
                            declaraciones,
                            payType,
                            timeSES,
                            declaracion,
                            true
                        )
                    )
                )
            }
        )
    }
}
