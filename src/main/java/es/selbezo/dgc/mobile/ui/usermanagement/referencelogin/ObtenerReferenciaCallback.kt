/*
 * Routes each option of the reference-obtaining dialog to a login step: an NFC-based add, a
 * certificate lookup behind an authentication check, fiscal data login, or the mobile Clave flow.
 * Every handler first dismisses the picking dialog and then works through the fragment or its view
 * model. The Clave option either opens one of three follow-up dialogs or calls the view model
 * directly. The choice depends on the registradoEnClave, activadoAppClave and activadoPin flags
 * the fragment holds at tap time.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogData
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogData
import es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave.NoRegistradoEnClaveDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia.IObtenerReferenciaDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia.ObtenerReferenciaDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity

class ObtenerReferenciaCallback(
    private val dialog: ObtenerReferenciaDialogFragment,
    private val referenceLogin: ReferenceLoginFragment
) :
    IObtenerReferenciaDialogCallback {
    override fun onDniElectronicoClicked() {
        dialog.dismiss()
        // requireContext throws IllegalStateException once the fragment is detached, so this must
        // run while the fragment is still attached.
        referenceLogin.vm.addUserFromNfcServicios(referenceLogin.requireContext(), referenceLogin.idioma)
    }

    /**
     * The cast requires the fragment's host activity to be MainActivity; any other host, or no
     * host, makes it throw before the check starts.
     */
    override fun onCertificadoElectronicoClicked() {
        dialog.dismiss()
        (referenceLogin.activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(referenceLogin.requireContext()) {
            // The certificate lookup is passed as a lambda, so it runs only if and when the
            // authentication check invokes it; 12347 is handed over as is.
            referenceLogin.vm.obtenerCertificadosDelAlmacen(12347)
        }
    }

    override fun onCasillaClicked() {
        dialog.dismiss()
        // Goes straight to the fragment's own navigation with no view model call.
        referenceLogin.goToFiscalDataLogin()
    }

    override fun onClaveMovilClicked() {
        dialog.dismiss()
        // Branches are tested in order: not registered, then registered but not activated, then
        // activated with activadoPin true, then activated with activadoPin false. For example,
        // registradoEnClave true, activadoAppClave true and activadoPin false reach the direct
        // aniadirConClaveMovil call. When activadoPin is neither true nor false, no branch runs
        // and only the dismissal above has any effect.
        if (!referenceLogin.registradoEnClave) {
            // This local dialog shadows the constructor's dialog property, which was already
            // dismissed. No callback is set on it, unlike in the next two branches.
            val dialog = NoRegistradoEnClaveDialogFragment()
            dialog.setData(
                NoRegistradoEnClaveDialogData(
                    referenceLogin.idioma,
                    referenceLogin.nif,
                    true,
                    false,
                    false
                )
            )
            // requireActivity throws IllegalStateException if the fragment is detached, and the
            // tag string names the dialog class in the fragment manager.
            dialog.show(referenceLogin.requireActivity().supportFragmentManager, "NoRegistradoEnClaveDialogFragment")
        } else if (!referenceLogin.activadoAppClave) {
            val dialog = NoActivadoEnClaveDialogFragment()
            dialog.setData(
                NoActivadoEnClaveDialogData(
                    referenceLogin.idioma,
                    referenceLogin.nif,
                    true,
                    false,
                    false
                )
            )
            // The callback receives this new dialog, so its own dismiss calls close it rather than
            // the already closed picking dialog.
            dialog.setCallback(
                NoActivadoEnClaveCallback(
                    dialog,
                    referenceLogin
                )
            )
            dialog.show(referenceLogin.requireActivity().supportFragmentManager, "NoActivadoEnClaveDialogFragment")
        } else if (referenceLogin.activadoAppClave && referenceLogin.activadoPin == true) {
            // Reached only when the user is registered, the app is activated and activadoPin is
            // exactly true.
            val dialog = ActivadoEnClavePinDialogFragment()
            dialog.setData(
                ActivadoEnClavePinDialogData(
                    referenceLogin.idioma,
                    referenceLogin.nif,
                    true,
                    false
                )
            )
            dialog.setCallback(
                ActivadoEnClavePinCallback(
                    dialog,
                    referenceLogin
                )
            )
            dialog.show(referenceLogin.requireActivity().supportFragmentManager, "ActivadoEnClavePinDialogFragment")
        } else if (referenceLogin.activadoAppClave && referenceLogin.activadoPin == false) {
            // No dialog opens here; the view model is called directly with the literal true in the
            // fifth position and the fragment's current values in the others.
            referenceLogin.vm.aniadirConClaveMovil(
                referenceLogin.idioma,
                referenceLogin.nif,
                referenceLogin.cookieWww12,
                referenceLogin.tipoAutenticacion,
                true,
                referenceLogin.continueToSubmitDeclaration,
                referenceLogin.ejercicio,
                referenceLogin.activadoAppClave,
                referenceLogin.accion,
                referenceLogin.idElemento,
                referenceLogin.declaraciones,
                referenceLogin.payType,
                referenceLogin.declaracion
            )
        }
    }
}
