/*
 * Handles the two choices of the dialog shown when the spouse's reference has expired. Both
 * handlers first dismiss the dialog passed in as declaracionPteUdFamiliarDialogFragment. The
 * individual-calculation choice continues through paso9 with the spouse data left out. The renewal
 * choice navigates to the reference renewal screen for the spouse. That screen is set up to resume
 * the declaration submission afterwards.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.IReferenciaCaducadaConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogFragment

 class Paso5ReferenciaCaducadaCallback(
     private val declaracionPteUdFamiliarDialogFragment: ReferenciaCaducadaConyugeDialogFragment,
     private val viewModel: AppViewModel<*, *>,
     private val idioma: String,
     private val ejercicio: String,
     private val activeUser: UserModel,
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
     private val nifConyuge: String,
 ) : IReferenciaCaducadaConyugeDialogCallback {
     override fun onCalculoIndividualClicked() {
         declaracionPteUdFamiliarDialogFragment.dismiss()
         // The arguments are positional: true is the third, empty strings are the fourth and
         // sixth, and null is the fifth; cookiesWww6Conyuge is still forwarded.
         viewModel.paso9(
             idioma,
             ejercicio,
             true,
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
             sessionId,
         )
     }

     override fun onRenovarReferenciaConyugeClicked() {
         declaracionPteUdFamiliarDialogFragment.dismiss()
         // The reference comes from the conyuge model, but the NIF comes from the separate
         // nifConyuge field, so the caller must supply values for the same person.
         val referencia = conyuge.referencia
         // As in AppViewModelPaso5V4V5Callback, the renewal continues the declaration submission;
         // accion is fixed to PRESENTA_V3 whatever ejercicio is.
         val arguments = RenovarReferenceState(
             nif = nifConyuge,
             nifDate = "",
             nifSupport = "",
             reference = referencia,
             fromWelcome = false,
             fromReferenceLogin = false,
             continueToSubmitDeclaration = true,
             ejercicio = ejercicio,
             continueToActivateUser = false,
             continueToSync = false,
             idiomaApp = idioma,
             accion = "PRESENTA_V3",
             idElemento = idElemento,
         )
         // Of the continuation flags, only continueToSubmitDeclaration is true; nifDate and
         // nifSupport are sent as empty strings.
         viewModel.navigate(HomeNavigator.Navigation.GlobalToRenovarReference(arguments))
     }
 }
