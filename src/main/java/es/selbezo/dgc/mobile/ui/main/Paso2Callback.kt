/*
 * Handles the two answers of the dialog shown when a presented declaration is detected, continuing
 * the tax-return flow through the shared view model. Every value either step needs is captured at
 * construction and forwarded unchanged. Both handlers close the dialog fragment held by the view
 * model, then start one step. A new declaration goes to paso3. Continuing the session goes to
 * paso9, which also takes the spouse NIF and additional ids.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.IDeclaracionPresentadaDetectadaDialogCallback

 /**
  * nifConyuge and idAdicionales are the spouse values paso2 read before showing the dialog.
  */
 class Paso2Callback(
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
     private val idAdicionales: String,
 ) : IDeclaracionPresentadaDetectadaDialogCallback {
     /**
      * Starts a new declaration with both spouse cookie strings and the session keys; nifConyuge
      * and idAdicionales are not forwarded on this path.
      */
     override fun onNuevaDeclaracionClicked() {
         // The dialog is dismissed before the next step starts, in both handlers.
         viewModel.declaracionPresentadaDetectadaFragment.dismiss()
         // The global action is set to "1" before paso3 is called, so it is already in place when
         // paso3 runs.
         AppViewModel.accionSESglobal = "1"
         viewModel.paso3(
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

     /**
      * Continues the current session; accionSESglobal is not changed here, so paso9 runs with
      * whatever value it last held.
      */
     override fun onContinueSesionClicked() {
         // Of the spouse cookies only the www6 string reaches paso9; the www9 one stays unused on
         // this path.
         viewModel.declaracionPresentadaDetectadaFragment.dismiss()
         // The third argument is fixed to null and the fifth to "2" when continuing the session.
         viewModel.paso9(
             idioma,
             ejercicio,
             null,
             nifConyuge,
             "2",
             idAdicionales,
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
