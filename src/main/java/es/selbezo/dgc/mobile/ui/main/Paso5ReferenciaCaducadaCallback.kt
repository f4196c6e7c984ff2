package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.IReferenciaCaducadaConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogFragment

 /**
  * This handles the expired spouse reference dialog. declaracionPteUdFamiliarDialogFragment is the
  * dialog that both actions dismiss.
  */
 class Paso5ReferenciaCaducadaCallback(
     private val declaracionPteUdFamiliarDialogFragment: ReferenciaCaducadaConyugeDialogFragment,
     private val viewModel: AppViewModel,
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
         // For the individual calculation, no spouse data is passed: the NIF and ids are empty
         // strings, and the third and fifth arguments are true and null.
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
         // The reference to renew is taken from the conyuge model, while the NIF comes from the
         // separate nifConyuge value.
         val referencia = conyuge.referencia
         // The state marks a spouse (esConyuge true, esDeclarante false) with empty name fields.
         // tipoPresentaElemento is fixed to PRESENTA_V3 whatever ejercicio is.
         val arguments = RenovarReferenceState(
             nifEnEdicion = nifConyuge,
             nombre = "",
             primerApellido = "",
             referencia = referencia,
             esDeclarante = false,
             esLlamadaDesdeEncargo = false,
             esConyuge = true,
             ejercicio = ejercicio,
             esCantabria = false,
             esMenorEdad = false,
             idioma = idioma,
             tipoPresentaElemento = "PRESENTA_V3",
             idElemento = idElemento,
             componenteGarante = "",
         )
         viewModel.navigate(HomeNavigator.Navigation.GlobalToRenovarReference(arguments))
     }
 }
