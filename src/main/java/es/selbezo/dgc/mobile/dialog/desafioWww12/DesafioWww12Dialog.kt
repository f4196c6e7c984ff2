/*
 * Shows a dialog that asks for an identity number and then, depending on what is typed, for either
 * a date or a support number, with every text taken from IdiomaUtils for the idioma code. onCreate
 * inflates the layout, fills texts and any prefilled values, wires the click listeners, and then
 * attaches the NIF filters and text watcher. From then on, every change to the NIF field reruns
 * mostrarFechaOnumSoporte, which decides which of the date field, support field and explanation
 * text are visible. The host gets only two callbacks, continue and sign in, through
 * DesafioDialogInterface.
 */
package es.selbezo.dgc.mobile.dialog.desafioWww12

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.commons.utils.InputFilterNIF
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds no entered values of its own; the NIF, date and support number live only in the layout's
 * edit texts, and dataWww12 is read once to prefill them.
 */
class DesafioWww12Dialog(private val dataWww12: DesafioWww12DialogData, private val dialogInterface: DesafioDialogInterface,
                         context: Context, var idioma: String) : Dialog(context) {

    /**
     * Created in setEvents and shared by the date listener and the picker opener, so the picker
     * reopens at the last chosen date, or at today before any choice.
     */
    private lateinit var calendar : Calendar
    private var idiomaUtils : IdiomaUtils = IdiomaUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_desafio_www12)
        // The window exists once the content view is set; this stretches the dialog to full width
        // and sizes its height to the content.
        this.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs before setupViews, so the setText calls inside do not reach the NIF text watcher;
        // rellenarTextos calls mostrarFechaOnumSoporte itself to get the same field layout.
        rellenarTextos(idioma, dataWww12.nif, dataWww12.nifDate, dataWww12.nifSupport)

        setEvents(context)
        setupViews()
    }

    private fun setEvents(context: Context?) {
        calendar = Calendar.getInstance()
        val date = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int,
                                   dayOfMonth: Int) {
                // DatePicker reports a zero-based month, the same base Calendar.MONTH uses, so the
                // value is stored unchanged.
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val fechaFormat = "dd-MM-yyyy"
                // The fixed pattern gives two-digit day and month with a four-digit year separated
                // by dashes, and the fixed locale keeps the output the same whatever the device
                // language.
                val sdf = SimpleDateFormat(fechaFormat, Locale.FRANCE)

                findViewById<TextInputEditText>(R.id.tietNifDate).setText(sdf.format(calendar.time))
            }
        }

        findViewById<TextInputEditText>(R.id.tietNifDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                hideKeyboardDialog()
                // context is the dialog's own context passed from onCreate; the picker's initial
                // values come from the shared calendar.
                val dialog = DatePickerDialog(context!!,  R.style.ThemeOverlay_MaterialComponents_Dialog, date,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
                dialog.show()

                // The header id is looked up by name at run time; it runs after show() so the
                // picker's views exist. If no touchable carries that id, the loop finds nothing
                // and no click happens.
                val id = Resources.getSystem().getIdentifier("date_picker_header_year",
                    "id", "android")
                val datePicker = dialog.datePicker
                //expand the calendar view
                for (touchable in datePicker.touchables) {
                    if (touchable.id == id) {
                        touchable.performClick()
                        break
                    }
                }
            }
        })

        findViewById<MaterialButton>(R.id.mbContinue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Neither callback passes the typed values, and the dialog does not dismiss itself
                // here.
                dialogInterface.onConfirmClicked()
            }
        })

        findViewById<MaterialButton>(R.id.mbLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showDialogIniciarSesion()
            }
        })
    }

    private fun showDialogIniciarSesion() {
        dialogInterface.onShowDialogIniciarSesion()
    }

    private fun setupViews() {
        // The new filters are appended to those from the layout, and Android applies them in array
        // order, so InputFilterNIF sees the text before the upper-casing.
        findViewById<TextInputEditText>(R.id.tietNif).filters = findViewById<TextInputEditText>(R.id.tietNif).filters + InputFilterNIF() + InputFilter.AllCaps() // No permitir letras minusculas

        findViewById<TextInputEditText>(R.id.tietNif).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Fires on every edit, including edits made by setText inside mostrarFechaOnumSoporte
            // itself.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // validar NIF
                mostrarFechaOnumSoporte()
            }
        })
    }

    private fun mostrarFechaOnumSoporte() {
        // The decision rests only on length: under nine resets the form, exactly nine validates,
        // and longer text leaves every view as it is.
        val tamanyo = findViewById<TextInputEditText>(R.id.tietNif).text!!.length
        // This reset empties the date and support fields each time, so during onCreate it also
        // clears prefilled values when the prefilled NIF is shorter than nine characters.
        if (tamanyo < 9) {  // si todavia  no puede ser un NIE completo entonces se muestra el campo de Fecha
            findViewById<TextInputLayout>(R.id.tilNif).error = null
            findViewById<TextInputLayout>(R.id.tilNifDate).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
            findViewById<TextInputEditText>(R.id.tietNifDate).setText("")
            findViewById<TextInputLayout>(R.id.tilNifSupport).visibility = View.GONE
            findViewById<TextInputEditText>(R.id.tietNifSupport).setText("")
            findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.GONE
            // si al teclear lque lleguen a una posicion de K-> Z y que el usuario haya hecho borrado
            // entonces se pad los 0 y corregimos el NIF
            val nifFalso = findViewById<TextInputEditText>(R.id.tietNif).text.toString()
            // Padding is tried only when the text starts with a digit and ends with a letter, so
            // an empty or all-digit entry is left alone.
            if (nifFalso.isNotEmpty() && Character.isDigit(nifFalso[0])
                && Character.isLetter(nifFalso[nifFalso.length - 1])
            ) {
                // The padded text replaces the field only if it passes checkCorrectNIF; that
                // setText fires the watcher again, which reruns this method on the padded value.
                if (NifUtils.checkCorrectNIF(NifUtils.rellenarConCeros(nifFalso))) {
                    findViewById<TextInputEditText>(R.id.tietNif)
                        .setText(NifUtils.rellenarConCeros(nifFalso))
                }
            }
        } else if (findViewById<TextInputEditText>(R.id.tietNif).text!!.length == 9) {
            if (NifUtils.checkCorrectDNI(findViewById<TextInputEditText>(R.id.tietNif).text.toString())) {
                findViewById<TextInputLayout>(R.id.tilNif).error = null
                // A first letter K or L asks for a birth date with no explanation, while any other
                // valid DNI asks for the DNI date and shows the explanation text.
                if (findViewById<TextInputEditText>(R.id.tietNif).text.toString()[0].toString() in arrayOf("K", "L") ) {  // fecha de nacimiento
                    findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDeNacimiento(idioma)
                    findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.GONE
                } else {
                    findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDni(idioma)
                    findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.VISIBLE
                }
                findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = true
                findViewById<TextInputLayout>(R.id.tilNifDate).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.tilNifSupport).visibility = View.GONE
                findViewById<TextInputEditText>(R.id.tietNif).clearFocus()

                hideKeyboardDialog()
            } else if (NifUtils.checkCorrectNIE(findViewById<TextInputEditText>(R.id.tietNif).text.toString())) {
                findViewById<TextInputLayout>(R.id.tilNif).error = null

                // Only an NIE starting with M asks for a date; every other valid NIE hides the
                // date field and shows the support number field instead.
                if (findViewById<TextInputEditText>(R.id.tietNif).text.toString()[0].toString() == "M" ) { // fecha de nacimiento
                    findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDeNacimiento(idioma)
                    findViewById<TextInputLayout>(R.id.tilNifDate).isEnabled = true
                    findViewById<TextInputLayout>(R.id.tilNifDate).visibility = View.VISIBLE

                    findViewById<TextInputLayout>(R.id.tilNifSupport).visibility = View.GONE
                    findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.GONE
                } else {
                    findViewById<TextInputLayout>(R.id.tilNifDate).visibility = View.GONE
                    findViewById<TextInputLayout>(R.id.tilNifSupport).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tvExplicacionFecha).visibility = View.GONE
                }

                findViewById<TextInputEditText>(R.id.tietNif).clearFocus()

                hideKeyboardDialog()
            } else {
                // An invalid nine-character value only sets the error and leaves the date and
                // support fields as the previous call left them.
                findViewById<TextInputLayout>(R.id.tilNif).error = idiomaUtils.getMensajeNifIncorrecto(idioma)
            }
        }
    }

    private fun hideKeyboardDialog() {
        // All views in the dialog share one window token, so the date field's token hides the
        // keyboard even while the NIF field has focus.
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<TextInputEditText>(R.id.tietNifDate).windowToken, 0);
    }

    private fun rellenarTextos(idioma: String, nif: String, fecha: String, numeroSoporte: String) {
        findViewById<TextInputLayout>(R.id.tilNif).hint = idiomaUtils.getNif(idioma)
        // Empty strings mean no prefill, so those fields keep whatever the layout gives them.
        if (nif != "") {
            findViewById<TextInputEditText>(R.id.tietNif).setText(nif)
        }
        if (fecha != "") {
            findViewById<TextInputEditText>(R.id.tietNifDate).setText(fecha) // fecha
        }
        if (numeroSoporte != "") {
            findViewById<TextInputEditText>(R.id.tietNifSupport).setText(numeroSoporte) // soporte
        }

        // Sets the combined date-or-support hint as a starting value; the mostrarFechaOnumSoporte
        // call below may replace it with a more specific hint.
        findViewById<TextInputLayout>(R.id.tilNifDate).hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
        findViewById<TextInputLayout>(R.id.tilNifSupport).hint = idiomaUtils.getNumeroDeSoporte(idioma)
        findViewById<TextView>(R.id.tvExplicacionFecha).text = idiomaUtils.getMensajeExplicacionFecha(idioma)

        (findViewById<MaterialButton>(R.id.mbContinue)).text = idiomaUtils.getContinuar(idioma)

        // Must come after the hints are set, because its nine-character branches overwrite the
        // date hint and visibility chosen here.
        mostrarFechaOnumSoporte()

        (findViewById<TextView>(R.id.tvRecommendLogin)).text = idiomaUtils.getSeRecomiendaIniciarSesion(idioma)
        (findViewById<MaterialButton>(R.id.mbLogin)).text = idiomaUtils.getIniciarSesion(idioma)

        findViewById<TextView>(R.id.tvTituloDialogo).text = idiomaUtils.getAccesoALaGestion(idioma)
    }

    /**
     * Lets the host react to the two buttons; the dialog calls these methods directly from the
     * click listeners and expects no return value.
     */
    interface DesafioDialogInterface {
        fun onConfirmClicked()
        fun onShowDialogIniciarSesion()
    }
}
