/*
 * Handles the taps of the dialog shown when the user is already activated with a PIN. Accessing,
 * activating and closing only dismiss the dialog. Adding first dismisses it and then starts the
 * mobile Clave PIN flow through the fragment's view model. ObtenerReferenciaCallback attaches this
 * class when activadoAppClave is set and activadoPin is exactly true.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.IActivadoEnClavePinDialogCallback

class ActivadoEnClavePinCallback(
    private val dialog: ActivadoEnClavePinDialogFragment,
    private val referenceLogin: ReferenceLoginFragment
) :
    IActivadoEnClavePinDialogCallback {
    /**
     * Accessing, activating and closing all end here with a dismissal and start no other step.
     */
    override fun onAccederPorSms() {
        dialog.dismiss()
    }

    override fun onActivarPorSms() {
        dialog.dismiss()
    }

    override fun onAnadirPorSms() {
        // The dismissal comes before the view model call, so no error in the call can leave the
        // dialog open.
        dialog.dismiss()
        // Forwards seventeen of the fragment's stored values unchanged. Each is read from
        // referenceLogin at tap time, not when this callback was built, so they reflect the
        // fragment's current state.
        referenceLogin.vm.goToClavePinMovil(
            idioma = referenceLogin.idioma,
            nif = referenceLogin.nif,
            nifDate = referenceLogin.nifDate,
            nifSupport = referenceLogin.nifSupport,
            registradoEnClave = referenceLogin.registradoEnClave,
            activadoAppClave = referenceLogin.activadoAppClave,
            continueToSubmitDeclaration = referenceLogin.continueToSubmitDeclaration,
            ejercicio = referenceLogin.ejercicio,
            accion = referenceLogin.accion,
            idElemento = referenceLogin.idElemento,
            declaraciones = referenceLogin.declaraciones,
            payType = referenceLogin.payType,
            declaracion = referenceLogin.declaracion,
            activadoPin = referenceLogin.activadoPin,
            datoContraste = referenceLogin.datoContraste,
            tipoAutenticacion = referenceLogin.tipoAutenticacion,
            cookieWww12 = referenceLogin.cookieWww12
        )
    }

    override fun onClosedDialog() {
        dialog.dismiss()
    }
}
