/*
 * Handles the two choices of the expired spouse-reference dialog in the V4/V5 flow. Each handler
 * first dismisses the dialog it was given. It then either continues to paso9V4 with fixed values
 * or navigates to the reference-renewal screen for the spouse.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.IReferenciaCaducadaConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogFragment

class AppViewModelPaso5V4V5Callback internal constructor(
    private val declaracionPteUdFamiliarDialogFragment: ReferenciaCaducadaConyugeDialogFragment,
    private val viewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val ejercicio: String,
    private val activeUser: UserModel?,
    private val idElemento: String,
    private val tipoOrigen: String,
    private val cookiesWww6Conyuge: String,
    private val context: Context,
    private val habilitadoClave: String,
    private val habilitadoCertificado: String,
    private val habilitadoRef: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val conyuge: UserModel,
    private val nifConyuge: String
) : IReferenciaCaducadaConyugeDialogCallback {

    /**
     * Passes true, "", null and "" in the third to sixth positions and the nullable activeUser as
     * it is. Only cookiesWww6Conyuge is forwarded, since this class does not hold
     * cookiesWww9Conyuge.
     */
    override fun onCalculoIndividualClicked() {
        declaracionPteUdFamiliarDialogFragment.dismiss()
        viewModel.paso9V4(
            idioma,
            ejercicio,
            true, "", null, "", activeUser, idElemento, tipoOrigen,
            cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef,
            iv, passphrase, salt, sessionId
        )
    }

    /**
     * Builds the renewal state from the spouse's NIF and stored reference. The mode string is
     * "PRESENTA_V5" only when ejercicio equals "2023" exactly, so "2022", "2024" or " 2023" all
     * give "PRESENTA_V4".
     */
    override fun onRenovarReferenciaConyugeClicked() {
        declaracionPteUdFamiliarDialogFragment.dismiss()
        viewModel.navigate(HomeNavigator.Navigation.GlobalToRenovarReference(
            RenovarReferenceState(
                nifConyuge,
                "", "",
                conyuge.referencia,
                false,
                false,
                true, ejercicio,
                false, false,
                idioma, false, false, if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4", idElemento
            )
        ))
    }
}
