/*
 * Reacts to the payment-method dialog: both outcomes close it, and a choice that changes the
 * payment type or split flag is pushed into the fragment and saved through its save-changes
 * button.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.ui.dialog.formaingreso.FormaIngresoDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.formaingreso.IFormaIngresoDialogCallback

class DeclaracionFormaIngresoCallback(
    private val formaIngresoDialog: FormaIngresoDialogFragment,
    private val fragment: DeclaracionPendingSubmittedFragment
) : IFormaIngresoDialogCallback {

    override fun onFormaIngresoSelected(
        tipoPagoSeleccionado: String,
        fraccionadoSeleccionado: Boolean
    ) {
        formaIngresoDialog.dismiss()
        // An unchanged choice writes nothing and saves nothing.
        if (tipoPagoSeleccionado != fragment.declaracion.tipoPago ||
            fraccionadoSeleccionado != fragment.declaracion.fraccionado
        ) {
            fragment.tipoPago = tipoPagoSeleccionado
            fragment.fraccionado = fraccionadoSeleccionado
            // A bankAccount equal to the stored iban is set to null.
            fragment.apply { if (declaracion.iban == bankAccount) bankAccount = null }
            // view!! throws if the fragment has no view at this point.
            fragment.view!!.findViewById<MaterialButton>(R.id.mbSaveChangesDeclaracion)
                .performClick()
        }
    }

    override fun onDiscardChanges() {
        formaIngresoDialog.dismiss()
    }
}
