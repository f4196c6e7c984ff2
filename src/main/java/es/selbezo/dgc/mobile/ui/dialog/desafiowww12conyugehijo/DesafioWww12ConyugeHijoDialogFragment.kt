/*
 * Collects a Spanish identity number plus either a date or a support number, checks them and
 * passes them on through a callback. Call setData and setCallback before the view is created,
 * because onViewCreated reads the stored language and NIF, and every button handler uses the
 * callback. After that, loadData fills the texts. A text watcher on the NIF field runs
 * mostrarFechaOnumSoporte on every edit, so the date and support fields change as the number
 * becomes a valid DNI or NIE. The continue button checks the fields in a fixed order and only
 * calls onContinueClicked when every visible field is filled.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafiowww12conyugehijo

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.commons.utils.InputFilterNIF
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Pattern for the picked date shown in tietNifDate; for example, 5 March 1990 becomes
 * "05-03-1990".
 */
private const val SPANISH_DNI_FORMAT= "dd-MM-yyyy"
class DesafioWww12ConyugeHijoDialogFragment : DialogFragment() {
    /**
     * Holds the last picked date, so the picker opens on it next time; it is set in setupViews
     * before any click handler can read it.
     */
    private lateinit var calendar: Calendar
    /**
     * Lateinit: a click on any button before setCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: IDesafioWww12ConyugeHijoDialogCallback
    /**
     * These defaults stay in use when setData is not called; with an empty nif the NIF field stays
     * editable.
     */
    private var idioma = "es"
    private var nif=""
    private val idiomaUtils = IdiomaUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_desafio_www12_conyuge_hijo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData must run before setupViews and needs the inflated view, because rellenarTextos
        // uses requireView.
        loadData()
        setupViews()
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches do not close the dialog, so the close icon is the only
        // way out that notifies the callback.
        isCancelable = false
    }

    /**
     * Sets the callback to receive dialog interactions.
     */
    fun setCallback(callback: IDesafioWww12ConyugeHijoDialogCallback) {
        this.callback = callback
    }

    /**
     * Sets the data for the dialog.
     *
     * @param data The data to be set for the dialog
     */
    fun setData(data: DesafioWww12ConyugeHijoDialogData) {
        idioma = data.idiomaApp
        nif = data.nif
    }

    private fun loadData() {
        // Empty date and support values skip those setText branches, so only the NIF can be
        // prefilled.
        rellenarTextos(idioma,nif,"","")
    }

    private fun setupViews() {
        // The += adds these filters to the existing ones. AllCaps makes the later first-letter
        // checks against "K", "L" and "M" work on lowercase input too.
        requireView().findViewById<TextInputEditText>(R.id.tietNif).filters += arrayOf<InputFilter>(InputFilterNIF(), InputFilter.AllCaps())
        requireView().findViewById<TextInputEditText>(R.id.tietNif).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The watcher also fires on setText calls, including the zero padding done inside
            // mostrarFechaOnumSoporte, which therefore runs again on the padded text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Actualizamos la informacion que se muestra
                mostrarFechaOnumSoporte()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        calendar = Calendar.getInstance()
        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored without change.
        val datePickerListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = SPANISH_DNI_FORMAT
                val sdf = SimpleDateFormat(myFormat, Locale.FRANCE)
                if (requireView().findViewById<TextInputEditText>(R.id.tietNifDate) != null) {
                    requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText(sdf.format(calendar.time))
                }
            }

        requireView().findViewById<com.google.android.material.textfield.TextInputEditText>(
            R.id.tietNifDate
        ).onDebouncedClick {
            // On the first open, calendar still holds the current date, so the picker starts on
            // today.
            val dialog = DatePickerDialog(
                requireContext(),R.style.ThemeOverlay_MaterialComponents_Dialog,
                datePickerListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dialog.show()

            // Open the picker directly on the year selection
            val id: Int = Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android")
            // getIdentifier returns 0 when the platform has no resource of that name. Then no
            // touchable matches and the picker stays on its day view. The search runs after show()
            // so that the picker's views exist.
            for (touchable in dialog.datePicker.touchables) {
                if (touchable.id == id) {
                    touchable.performClick()
                    break
                }
            }
        }
        // The support watcher does nothing, so typing a support number never changes which fields
        // are visible.
        requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).filters += InputFilter.AllCaps()
        requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        requireView().findViewById<TextView>(R.id.tvExplicacionFecha).onDebouncedClick{
            // Sends the current, possibly unfinished, NIF text, not the value given to setData.
            callback.onExplicacionFechaClicked(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString())
        }

        requireView().findViewById<com.google.android.material.button.MaterialButton>(
            R.id.mbContinue
        ).onDebouncedClick {
            // The checks stop at the first failure and set only that field's error. For example,
            // "1234" fails on length, and the date is not checked.
            val nif = requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().trim()
            val nifDate = requireView().findViewById<TextInputEditText>(R.id.tietNifDate).text.toString().trim()
            val nifSupport = requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).text.toString().trim()
            when {
                nif.isEmpty() -> {
                    requireView().findViewById<TextInputLayout>(R.id.tilNif).error = idiomaUtils.getMensajeNifVacio(idioma)
                }
                nif.length != 9 -> {
                    requireView().findViewById<TextInputLayout>(R.id.tilNif).error =
                        idiomaUtils.getMensajeNifIncorrecto(idioma)
                }

                // A hidden date or support field is never required. A NIE that does not start with
                // M hides the date, so only the support number is checked.
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility == View.VISIBLE && nifDate.isEmpty() -> {
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).error = idiomaUtils.getMensajeFechaVacia(idioma)
                }
                requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility == View.VISIBLE && nifSupport.isEmpty() -> {
                    //estamos en una comprobación de NIE y no se ha indicado el numero de soporte
                    requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).error = idiomaUtils.getMensajeSoporteVacia(idioma)
                }
                else -> {
                    (activity as MainActivity).setWebviewAlreadyInitialized(false)
                    // The activity cast requires the dialog to be hosted by MainActivity,
                    // otherwise a ClassCastException is thrown. Only the date and support values
                    // go to the callback, not the NIF.
                    callback.onContinueClicked(nifDate,nifSupport)
                }
            }
        }

        // The callback is notified before the dialog dismisses itself.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            callback.onCloseDialog()
            dismiss()
        }
    }

    /**
     * Switches the form to birth-date entry. It clears any date already typed, hides and clears
     * the support field, and hides the explanation link.
     */
    fun updateDateLabel() {
        requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility=View.GONE
        requireView().findViewById<View>(R.id.vExplicacionFecha).visibility=View.GONE
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate) .hint = idiomaUtils.getFechaDeNacimiento(idioma)
        requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText("")
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = true
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate) .visibility =View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.tilNifSupport) .visibility =View.GONE
        requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).setText("")
    }

    /*
   * Texto en los idiomas
   * */
    private fun rellenarTextos(
        idioma: String,
        nif: String,
        fechaNac: String,
        numeroSoporte: String
    ) {
        // setText on tietNif fires the watcher before the hints below are set. Then
        // mostrarFechaOnumSoporte runs again at the end with all texts in place.
        requireView().findViewById<TextInputLayout>(R.id.tilNif) .hint = idiomaUtils.getNif(idioma)
        if(nif != ""){
            requireView().findViewById<TextInputEditText>(R.id.tietNif).setText(nif)
            // A NIF that came in through setData cannot be edited.
            requireView().findViewById<TextInputEditText>(R.id.tietNif).isEnabled = false
        }
        if(fechaNac != ""){
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText(fechaNac)
        }
        if(numeroSoporte != ""){
            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).setText(numeroSoporte)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate) .hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilNifSupport) .hint = idiomaUtils.getNumeroDeSoporte(idioma)

        requireView().findViewById<TextView>(R.id.tvExplicacionFecha).text = idiomaUtils.getMensajeExplicacionFecha(idioma)

        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.mbContinue).text = idiomaUtils.getContinuar(idioma)

        mostrarFechaOnumSoporte()

        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)

        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getAcceder(idioma)
    }

    private fun mostrarFechaOnumSoporte(){
        // Text shorter than 9 resets to the neutral layout, exactly 9 is checked as a DNI and then
        // as a NIE, and longer text changes nothing.
        if(requireView().findViewById<TextInputEditText>(R.id.tietNif).text!!.length < 9) {
            requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint =
                idiomaUtils.getFechaDniNumeroSoporte(idioma)
            // Each edit while the text is short wipes the date and support values, so deleting a
            // character and typing it back clears them.
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).setText("")
            requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility = View.GONE
            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).setText("")
            requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.GONE
            requireView().findViewById<View>(R.id.vExplicacionFecha).visibility = View.GONE

            //comprobamos si se ha introducido un nif inferior a 9 caracteres pero que se pueda completar con ceros
            val nif = requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()
            if (nif.isNotEmpty()) {
                // Only text that starts with a digit and ends with a letter is tried with zero
                // padding. The padded form from NifUtils.rellenarConCeros replaces the text only
                // if NifUtils.checkCorrectNIF accepts it. That setText re-enters this method
                // through the watcher.
                if (nif[0].isDigit() && nif[nif.length - 1]
                        .isLetter() && NifUtils.checkCorrectNIF(NifUtils.rellenarConCeros(nif))
                ) {
                    requireView().findViewById<TextInputEditText>(R.id.tietNif)
                        .setText(NifUtils.rellenarConCeros(nif))
                }
            }
        }else if(requireView().findViewById<TextInputEditText>(R.id.tietNif).text!!.length == 9){
            //el dni incluido es de una longitud correcta
            if(NifUtils.checkCorrectDNI(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString())){
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
                val firstLetter = requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().first().toString()
                // A valid DNI starting with K or L asks for a birth date without the explanation.
                // Any other valid DNI asks for the document date and shows the explanation text
                // and its divider.
                if(firstLetter in arrayOf("K","L")){
                    //es menor paso la fecha de nacimiento
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDeNacimiento(idioma)
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.GONE
                    requireView().findViewById<View>(R.id.vExplicacionFecha).visibility = View.GONE
                }else {
                    //es un adulto
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDni(idioma)
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).text = idiomaUtils.getMensajeObtenerFechaDNI(idioma)
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.vExplicacionFecha).visibility = View.VISIBLE
                }
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =View.GONE

                // The keyboard is closed only once the number is accepted, so the user can go
                // straight to the next field.
                requireView().findViewById<TextInputEditText>(R.id.tietNif).clearFocus()
                hideKeyboardDialog()
            }else if(NifUtils.checkCorrectNIE(requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString()) ){
                //el Nie es correcto
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
                val firstLetter = requireView().findViewById<TextInputEditText>(R.id.tietNif).text.toString().first().toString()

                // A NIE starting with M asks for a birth date. Any other valid NIE hides the date
                // and asks for the support number. Both show the NIE explanation without its
                // divider.
                if(firstLetter == "M" ){
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDeNacimiento(idioma)
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate) .visibility =View.VISIBLE
                    requireView().findViewById<TextInputLayout>(R.id.tilNifSupport) .visibility =View.GONE
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.vExplicacionFecha).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).text = idiomaUtils.getMensajeObtenerFechaNIE(idioma)
                }else {
                    requireView().findViewById<TextInputLayout>(R.id.tilNifDate).visibility =View.GONE

                    requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).visibility =View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.vExplicacionFecha).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvExplicacionFecha).text = idiomaUtils.getMensajeObtenerFechaNIE(idioma)
                }

                requireView().findViewById<TextInputEditText>(R.id.tietNif).clearFocus()
                hideKeyboardDialog()
            }else{
                // A 9-character text that is neither a valid DNI nor a valid NIE only gets an
                // error. The other fields keep their current state.
                requireView().findViewById<TextInputLayout>(R.id.tilNif).error = idiomaUtils.getMensajeNifIncorrecto(idioma)
            }
        }
    }

    private fun hideKeyboardDialog() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view in the dialog window gives the window token the InputMethodManager needs; the
        // date field is used here.
        imm.hideSoftInputFromWindow(requireView().findViewById<TextInputEditText>(R.id.tietNifDate).windowToken, 0)
    }

    /**
     * Notifies the close first and then the login request; it does not dismiss the dialog itself.
     */
    private fun showDialogIniciarSesion() {
        callback.onCloseDialog()
        callback.onIniciarSesionClicked()
    }
}
