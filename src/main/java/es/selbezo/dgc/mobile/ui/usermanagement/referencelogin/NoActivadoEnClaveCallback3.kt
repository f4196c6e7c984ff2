/*
 * Implements the not-activated Clave dialog callback in the same way as NoActivadoEnClaveCallback
 * and NoActivadoEnClaveCallback2. Activating and accessing dismiss the dialog, and closing does
 * nothing. Adding dismisses the dialog and then forwards seventeen of the owning fragment's
 * properties to the view model's mobile Clave PIN flow. All of those values are read when the tap
 * happens, not when this callback was built.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.INoActivadoEnClaveDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave.NoActivadoEnClaveDialogFragment

class NoActivadoEnClaveCallback3(
    private val dialog: NoActivadoEnClaveDialogFragment,
    private val referenceLogin: ReferenceLoginFragment
) :
    INoActivadoEnClaveDialogCallback {
    /**
     * Activating and accessing reach no view model; they only dismiss the dialog.
     */
    override fun onActivarPorSms() {
        dialog.dismiss()
    }

    override fun onAnadirPorSms() {
        dialog.dismiss()
        // Runs after the dismissal. Changing any fragment property before the tap changes what
        // this call receives.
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

    override fun onAccederPorSms() {
        dialog.dismiss()
    }

    /**
     * A close event is ignored here, with no dismissal and no navigation.
     */
    override fun onClosedDialog() {
    }
}
