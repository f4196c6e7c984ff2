/*
 * Runs a modal, step-by-step choice of payment method. Step one picks whether the payment is split
 * into instalments, step two picks direct debit or a bank document, and step three, shown only for
 * split payments, confirms direct debit for the second instalment. Each card click writes the
 * fields fraccionado and tipoPago, then swaps that step's active views for its done views. Saving
 * passes those two fields to the callback. The host must call setData before the view is created,
 * so that its values take effect, and setCallback before save or discard is pressed.
 */
package es.selbezo.dgc.mobile.ui.dialog.formaingreso

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Modal dialog to perform the payment method selection.
 */
class FormaIngresoDialogFragment : DialogFragment() {

    /**
     * Set through setCallback; since it is lateinit, reading it before that call throws, so the
     * save and discard handlers need it set first.
     */
    private lateinit var callback: IFormaIngresoDialogCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_forma_ingreso, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts and visibility are applied from the fields that setData filled, before the click
        // handlers are attached.
        loadData()
        setEvents()
        // Stretches the dialog window to full width and sizes its height to the content; either !!
        // throws if the fragment is not shown as a dialog.
        this.dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    //region ATTRIBUTES
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * Language passed to every IdiomaUtils lookup; replaced by setData.
     */
    private var idioma = ""
    /**
     * True after the split-payment option in step one; it decides whether step three follows step
     * two and which step titles are shown.
     */
    private var fraccionado = false
    /**
     * Empty until a step-two option is picked, then "1" for direct debit or "2" for bank document;
     * sent unchanged to the callback.
     */
    private var tipoPago = ""
    /**
     * Both flags start true and are replaced by setData; setupViews reads them only once, when the
     * view is created.
     */
    private var modificarFraccionamiento = true
    private var modificarDomiciliacion = true
    //endregion

    //region SETUP
    /**
     * Set the callback to be called on the job completed or cancelled.
     * @param callback IFormaIngresoDialogCallback The callback.
     */
    fun setCallback(callback: IFormaIngresoDialogCallback) {
        this.callback = callback
    }

    /**
     * This method sets all the required data.
     * @param data FormaIngresoDialogData.
     */
    fun setData(data: FormaIngresoDialogData) {
        this.idioma = data.idiomaApp
        this.modificarFraccionamiento = data.modificarFraccionamiento
        this.modificarDomiciliacion = data.modificarDomiciliacion
    }
    //endregion

    //region LOADDATA
    /**
     * Calls all the data setup methods.
     */
    private fun loadData() {
        this.rellenarTextos()
        setupViews()
    }

    /**
     * Fills the labels with the texts in the correct language.
     */
    private fun rellenarTextos() {
        // Each label is found by ID and filled from IdiomaUtils in the current language; the step
        // titles set here are replaced later as the user advances.
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription =
            idiomaUtils.getCerrar(this.idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getFormaDeIngreso(this.idioma)

        requireView().findViewById<TextView>(R.id.tvStep1Title).text =
            idiomaUtils.getFraccionamientoEnPlazos(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep1Seleccione).text =
            idiomaUtils.getSeleccione(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep1Option1Title).text =
            idiomaUtils.getPagoNoFraccionado(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep1Option2Title).text =
            idiomaUtils.getPagoFraccionado(this.idioma)

        requireView().findViewById<TextView>(R.id.tvStep2Title).text =
            idiomaUtils.getFormaDeIngreso(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep2Seleccione).text =
            idiomaUtils.getSeleccione(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep2Option1Title).text =
            idiomaUtils.getDomiciliacionDelImporteAIngresar(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep2Option2Title).text =
            idiomaUtils.getDocumentoParaIngresarBancoCaja(this.idioma)

        requireView().findViewById<TextView>(R.id.tvStep3Title).text =
            idiomaUtils.getFormaDeIngresoParaElSegundoPlazo(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep3Seleccione).text =
            idiomaUtils.getSeleccione(this.idioma)
        requireView().findViewById<TextView>(R.id.tvStep3Option1Title).text =
            idiomaUtils.getDomiciliacionDelImporteAIngresar(this.idioma)

        requireView().findViewById<MaterialButton>(R.id.mbSaveChanges).text =
            idiomaUtils.getGuardar(this.idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDiscardChanges).text =
            idiomaUtils.getDescartarCambios(this.idioma)
    }

    /**
     * Manages the views visibility depending on the configuration options.
     */
    private fun setupViews() {
        // Both cards need both flags. For example, modificarFraccionamiento true with
        // modificarDomiciliacion false hides the split-payment card and the direct-debit card,
        // which leaves only single payment by bank document.
        if (this.modificarFraccionamiento && this.modificarDomiciliacion) {
            // Show the fractional payment and direct debit options.
            requireView().findViewById<MaterialCardView>(R.id.mcvStep1Option2).visibility =
                View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.mcvStep2Option1).visibility =
                View.VISIBLE
        } else {
            // Hide the fractional payment and direct debit options.
            requireView().findViewById<MaterialCardView>(R.id.mcvStep1Option2).visibility =
                View.GONE
            requireView().findViewById<MaterialCardView>(R.id.mcvStep2Option1).visibility =
                View.GONE
        }
    }
    //endregion

    //region EVENTS
    /**
     * Sets the views required event handlers.
     */
    private fun setEvents() {
        // Closing only dismisses the dialog; the callback is not told.
        requireView().findViewById<ImageView>(R.id.ivClose)!!.onDebouncedClick {
            dismiss()
        }
        // Single payment: step two opens with its plain title, and step three stays hidden.
        requireView().findViewById<MaterialCardView>(R.id.mcvStep1Option1)!!.onDebouncedClick {
            this.fraccionado = false
            this.updateStep1ToDone()
            this.displayStep2()
        }
        // fraccionado is set before the step views are updated because their titles read it;
        // updateStep3 shows the third step's container, while its options wait for step two.
        requireView().findViewById<MaterialCardView>(R.id.mcvStep1Option2)!!.onDebouncedClick {
            this.fraccionado = true
            this.updateStep1ToDone()
            this.displayStep2()
            this.updateStep3()
        }
        requireView().findViewById<MaterialCardView>(R.id.mcvStep2Option1)!!.onDebouncedClick {
            // The code is stored before updateStep2ToDone, which builds the step's summary title
            // from it.
            this.tipoPago = "1" // Direct debit.
            this.updateStep2ToDone()
            this.doStep2()
        }
        requireView().findViewById<MaterialCardView>(R.id.mcvStep2Option2)!!.onDebouncedClick {
            this.tipoPago = "2" // Bank document.
            this.updateStep2ToDone()
            this.doStep2()
        }
        // The step-three choice writes no field; it only completes the step and reveals the
        // buttons.
        requireView().findViewById<MaterialCardView>(R.id.mcvStep3Option1)!!.onDebouncedClick {
            this.updateStep3ToDone()
            this.showActions()
        }
        // Neither save nor discard dismisses the dialog here; that is left to the callback.
        requireView().findViewById<MaterialButton>(R.id.mbSaveChanges)!!.onDebouncedClick {
            this.returnResult()
        }
        requireView().findViewById<MaterialButton>(R.id.mbDiscardChanges)!!.onDebouncedClick {
            this.callback.onDiscardChanges()
        }
    }

    /**
     * Updates the step one to its completed state.
     */
    private fun updateStep1ToDone() {
        // The active marker is swapped for the done marker and the options list collapses, so the
        // step's options cannot be picked again.
        requireView().findViewById<TextView>(R.id.tvStep1Active).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlStep1Done).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvStep1Title).text = if (this.fraccionado)
            idiomaUtils.getPagoFraccionado(this.idioma)
        else
            idiomaUtils.getPagoNoFraccionado(this.idioma)
        requireView().findViewById<LinearLayout>(R.id.llStep1Content).visibility = View.GONE
    }

    /**
     * Displays the step two.
     */
    private fun displayStep2() {
        // Recolours the step-two marker and title with the primary colour, then shows the step's
        // connector bar and options.
        requireView().findViewById<TextView>(R.id.tvStep2Active).background =
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.circle_primary, null)
        requireView().findViewById<TextView>(R.id.tvStep2Title).setTextColor(
            ResourcesCompat.getColor(
                requireContext().resources,
                R.color.colorPrimary,
                null
            )
        )
        requireView().findViewById<View>(R.id.vvStep2Bar).visibility = View.VISIBLE
        // A split payment titles this step as the first instalment.
        requireView().findViewById<TextView>(R.id.tvStep2Title).text = if (this.fraccionado)
            idiomaUtils.getFormaDeIngresoParaElPrimerPlazo(this.idioma)
        else
            idiomaUtils.getFormaDeIngreso(this.idioma)
        requireView().findViewById<LinearLayout>(R.id.llStep2Content).visibility = View.VISIBLE
    }

    /**
     * Displays the step 3.
     */
    private fun updateStep3() {
        requireView().findViewById<LinearLayout>(R.id.llStep3).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvStep3Title).text =
            idiomaUtils.getFormaDeIngresoParaElSegundoPlazo(this.idioma)
    }

    /**
     * Determines if the step 3 should be shown or not.
     */
    private fun doStep2() {
        // Single payment ends after step two with the buttons shown; split payment moves on to
        // step three.
        if (!this.fraccionado) {
            this.showActions()
        } else {
            this.displayStep3()
        }
    }

    /**
     * Updates the step two to its completed state.
     */
    private fun updateStep2ToDone() {
        requireView().findViewById<TextView>(R.id.tvStep2Active).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlStep2Done).visibility = View.VISIBLE
        // Builds the summary from the plan and the code. Single payment with "2" gives the
        // FormaDeIngreso text plus a colon, then the bank-document text. Split payment with "1"
        // gives the first-instalment text, then the direct-debit text. Any other code leaves the
        // second part empty.
        requireView().findViewById<TextView>(R.id.tvStep2Title).text = String.format(
            "%s %s",
            if (!this.fraccionado)
                "${idiomaUtils.getFormaDeIngreso(this.idioma)}:"
            else
                idiomaUtils.getPrimerPlazo(this.idioma),
            when (this.tipoPago) {
                "1" -> idiomaUtils.getDomiciliacionDelImporteAIngresar(this.idioma)
                "2" -> idiomaUtils.getDocumentoParaIngresarBancoCaja(this.idioma)
                else -> ""
            }
        )
        requireView().findViewById<LinearLayout>(R.id.llStep2Content).visibility = View.GONE
    }

    /**
     * Displays the step three.
     */
    private fun displayStep3() {
        requireView().findViewById<TextView>(R.id.tvStep3Active).background =
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.circle_primary, null)
        requireView().findViewById<TextView>(R.id.tvStep3Title).setTextColor(
            ResourcesCompat.getColor(
                requireContext().resources,
                R.color.colorPrimary,
                null
            )
        )
        requireView().findViewById<View>(R.id.vvStep3Bar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llStep3Content).visibility = View.VISIBLE
    }

    /**
     * Updates the step three to its completed state.
     */
    private fun updateStep3ToDone() {
        requireView().findViewById<TextView>(R.id.tvStep3Active).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlStep3Done).visibility = View.VISIBLE
        // The summary always names direct debit, the only option step three offers.
        requireView().findViewById<TextView>(R.id.tvStep3Title).text = String.format(
            "%s %s",
            idiomaUtils.getSegundoPlazo(this.idioma),
            idiomaUtils.getDomiciliacionDelImporteAIngresar(this.idioma)
        )
        requireView().findViewById<LinearLayout>(R.id.llStep3Content).visibility = View.GONE
    }

    /**
     * Shows the action buttons.
     */
    private fun showActions() {
        // Called only from doStep2 or after step three, and both paths run after tipoPago has been
        // set.
        requireView().findViewById<LinearLayout>(R.id.llActions).visibility = View.VISIBLE
    }
    //endregion

    /**
     * Sends the selected payment options to the callback.
     **/
    private fun returnResult() {
        // Send the result.
        this.callback.onFormaIngresoSelected(this.tipoPago, this.fraccionado)
    }
}
