/*
 * Handles the two buttons of the dialog shown when an already submitted declaration is found. Both
 * handlers first dismiss the dialog held by the view model and then start the next step. All
 * values those steps need are held in constructor fields and passed by position. The argument
 * order must therefore match the parameter lists of paso3V4V5 and paso9V4 exactly.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.IDeclaracionPresentadaDetectadaDialogCallback

 /**
  * This works like Paso2Callback but routes to paso3V4V5 and paso9V4. The Ref
  * holders are likewise read at click time, not at construction.
  */
 class Paso2V4V5DeclaracionPresentadaCallback(
     private val viewModel: AppViewModel<*, *>,
     private val idioma: String,
     private val tipoOrigen: String,
     private val context: Context,
     private val ejercicio: String,
     private val activeUser: UserModel,
     private val cookiesWww6Conyuge: String,
     private val cookiesWww9Conyuge: String,
     private val idElemento: String,
     private val habilitadoClave: String,
     private val habilitadoCertificado: String,
     private val habilitadoRef: String,
     private val iv: String,
     private val passphrase: String,
     private val salt: String,
     private val sessionId: String,
     private val nifConyuge: String,
     private val cookiesIdsAdicionales: String,
 ) : IDeclaracionPresentadaDetectadaDialogCallback {
     override fun onNuevaDeclaracionClicked() {
         viewModel.declaracionPresentadaDetectadaFragment.dismiss()
         // Sets the shared static accionSESglobal to "1" before paso3V4V5 starts; the
         // continue-session handler leaves it unchanged.
         AppViewModel.accionSESglobal = "1"
         // Passes fifteen arguments, including both cookiesWww6Conyuge and cookiesWww9Conyuge;
         // nifConyuge and cookiesIdsAdicionales are not passed on this path.
         viewModel.paso3V4V5(
             idioma,
             tipoOrigen,
             context,
             ejercicio,
             activeUser,
             cookiesWww6Conyuge,
             cookiesWww9Conyuge,
             idElemento,
             habilitadoClave,
             habilitadoCertificado,
             habilitadoRef,
             iv,
             passphrase,
             salt,
             sessionId,
         )
     }

     override fun onContinueSesionClicked() {
         viewModel.declaracionPresentadaDetectadaFragment.dismiss()
         // In order, paso9V4 gets null as its third argument, then the stored nifConyuge, the
         // literal "2" and cookiesIdsAdicionales; cookiesWww9Conyuge is not used here.
         viewModel.paso9V4(
             idioma,
             ejercicio,
             null,
             nifConyuge,
             "2",
             cookiesIdsAdicionales,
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
 }
