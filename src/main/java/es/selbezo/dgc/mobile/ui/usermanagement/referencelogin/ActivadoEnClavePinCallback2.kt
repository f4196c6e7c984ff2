/*
 * Answers the taps of the PIN-activated dialog. Accessing, activating and closing dismiss the
 * dialog. Adding starts the mobile Clave PIN flow through the fragment's view model, with every
 * argument read from the fragment when the tap happens. The adding tap differs from
 * ActivadoEnClavePinCallback because it does not dismiss the dialog.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.ActivadoEnClavePinDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin.IActivadoEnClavePinDialogCallback

class ActivadoEnClavePinCallback2(
    private val dialog: ActivadoEnClavePinDialogFragment,
    private val referenceLogin: ReferenceLoginFragment
) :
    IActivadoEnClavePinDialogCallback {
    /**
     * Accessing, activating and closing only dismiss the dialog and never reach the view model.
     */
    override fun onAccederPorSms() {
        dialog.dismiss()
    }

    override fun onActivarPorSms() {
        dialog.dismiss()
    }

    override fun onAnadirPorSms() {
        // No dismissal happens on this path, so the dialog stays in the fragment manager while the
        // view model handles the call. The seventeen arguments are the fragment's properties as
        // they stand at tap time.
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
