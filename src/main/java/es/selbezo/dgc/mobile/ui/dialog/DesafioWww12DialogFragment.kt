/*
 * Shows a dialog that collects an identity number plus either a date or a support number, then
 * hands them to AppViewModel or logs in with a stored user. The caller builds it with the view
 * model, then calls setData and setCallback before it is shown. onViewCreated fills texts,
 * requests the user list, wires the views, adds a back handler, observes the view model and
 * finally copies the setData values into the fields. Each edit of the NIF field goes through
 * mostrarFechaOnumSoporte, which picks whether the date field or the support field is visible. The
 * dialog closes itself when messageDesafioWww12 emits.
 */
package es.selbezo.dgc.mobile.ui.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.InputFilterNIF
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.dialog.desafioWww12.DesafioWww12DialogData
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaBaseState

import kotlinx.android.synthetic.main.dialog_desafio_www12.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DesafioWww12DialogFragment() :
    DialogFragment() {

    /**
     * Set only by the caller's constructor; the system recreates the dialog without it.
     */
    private lateinit var viewModel: AppViewModel<EmaBaseState, HomeNavigator.Navigation>

    /**
     * Only this constructor stores the view model; the system uses the no-argument one when it
     * recreates the fragment.
     */
    constructor(viewModel: AppViewModel<EmaBaseState, HomeNavigator.Navigation>) : this() {
        this.viewModel = viewModel
    }

    /**
     * Must be set through setCallback before Continue is pressed with noLlamarAviewModel true,
     * because reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IDesafioWww12DialogCallback

    /**
     * Starts as an empty UserModel; setData replaces it, possibly with null, and it is passed on
     * unchanged to onContinueDesafioDialogClicked.
     */
    private var activeUser: UserModel? = UserModel()
    private var listaUsuarios: MutableList<UserModel> = mutableListOf()

    /**
     * Values from setData, copied into the input fields at the end of onViewCreated; the Continue
     * handler declares locals of the same names and reads the fields instead.
     */
    private var nif = ""
    private var nifDate = ""
    private var nifSupport = ""

    /**
     * Nothing in this class sets these to true; they only shape the azul, verde and tipoUsuario
     * arguments sent on Continue.
     */
    internal var errorNieAzul = false
    internal var errorDniAzul = false

    /**
     * Opaque values from setData, forwarded unchanged to onContinueDesafioDialogClicked and
     * iniciarSesion.
     */
    private var iv = ""
    private var salt = ""
    private var passphrase = ""
    private var sessionId = ""
    private var element: ElementModel? = null
    private var titular: UserWithReferenceModel? = null
    private var continueToDesafioWww6 = false
    private var isWww6Domain = false
    private var openUrlExternalBrowser = false
    /**
     * When true, Continue skips field validation and the view model and only calls
     * callback.onContinueClicked.
     */
    private var noLlamarAviewModel = false
    private var tipoOrigen = ""

    /**
     * Language code handed to every IdiomaUtils lookup; "es" applies only if setData is never
     * called.
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    private var url = ""
    /**
     * Created in setupViews and keeps the last picked date, so the picker reopens on it; on first
     * open it shows today.
     */
    private lateinit var calendar: Calendar

    private var cookiesServicioWww6 = ""
    private var cookiesServicioWww9 = ""
    private var cookiesServicioWww12 = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment attaches the view to its own window.
        return inflater.inflate(R.layout.dialog_desafio_www12, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (device turned, process restored): its view model, data and
        // callback are gone, so it closes.
        if (!::viewModel.isInitialized) {
            dismiss()
            return
        }
        // loadData runs before setupViews, so its call to mostrarFechaOnumSoporte sets the initial
        // field layout before the NIF text watcher exists.
        loadData()
        setupViews()
        // Full width, height of the content; the !! throws if the fragment has no dialog.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Back pops one extra entry when more than one WebFragment is stacked
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            // Counts back-stack entries labelled "WebFragment" in the NavHostFragment assumed to
            // be the activity's first fragment; with two of them Back pops twice, with one or none
            // it pops once.
            var varinteroWeb = 0;
            // The cast throws ClassCastException if the first fragment is not a NavHostFragment.
            for (backStackEntry in (requireActivity().supportFragmentManager.fragments[0] as NavHostFragment).navController.currentBackStack.value) {
                val currentFragment = backStackEntry.destination.label
                if (currentFragment == "WebFragment") {
                    varinteroWeb++
                }
            }
            if (varinteroWeb > 1)
                (requireActivity().supportFragmentManager.fragments[0] as NavHostFragment).navController
                    .popBackStack()
            (requireActivity().supportFragmentManager.fragments[0] as NavHostFragment).navController.popBackStack()
        }.isEnabled = true
        // Observers attach after getListaUsuarios is requested; LiveData still delivers its latest
        // value on observe.
        setObservableData()
        // Setting the NIF fires the watcher, which clears the date and support fields for short
        // input; they are therefore filled afterwards so the passed values survive.
        if (nif != "") {
            tietNif.setText(nif)
        }
        tietNifDate.setText(nifDate)
        tietNifSupport.setText(nifSupport)
    }

    fun setCallback(callback: IDesafioWww12DialogCallback) {
        this.callback = callback
    }

    /**
     * Values are read in onViewCreated, so this must be called before the dialog is shown; iv,
     * salt, passphrase, sessionId, element and the flags are read again on each click.
     */
    fun setData(data: DesafioWww12DialogData) {
        this.activeUser = data.activeUser
        this.titular = data.titular
        this.nif = data.nif
        this.nifDate = data.nifDate
        this.nifSupport = data.nifSupport
        this.cookiesServicioWww6 = data.cookiesServicioWww6
        this.cookiesServicioWww9 = data.cookiesServicioWww9
        this.cookiesServicioWww12 = data.cookiesServicioWww12
        this.element = data.element

        this.iv = data.iv
        this.salt = data.salt
        this.sessionId = data.sessionId
        this.passphrase = data.passphrase
        this.continueToDesafioWww6 = data.continueToDesafioWww6
        this.openUrlExternalBrowser = data.openUrlExternalBrowser
        this.idioma = data.idiomaApp
        this.noLlamarAviewModel = data.noLlamarAviewModel
        this.tipoOrigen = data.tipoOrigen
        this.isWww6Domain = data.isWww6Domain
    }

    private fun setObservableData() {
        viewModel.initializeLiveDataDesafioWww12()
        viewModel.listaUsuarios.observe(viewLifecycleOwner) {
            // The option entry is appended to the emitted list object itself, not to a copy.
            listaUsuarios = it
            // Last entry of the list is the "add new user" option
            listaUsuarios.add(
                UserModel(
                    id = -1,
                    nombre = idiomaUtils.getAnadirNuevoUsuario(idioma)
                )
            )
        }
        // Any response closes the dialog; its content is not read here.
        viewModel.messageDesafioWww12.observe(viewLifecycleOwner) { _: ResponseServiceModel ->
            hideKeyboard()
            dismiss()
        }
    }

    private fun loadData() {
        // Empty strings mean the matching field is left as it is; only the hints, labels and field
        // visibility are set.
        rellenarTextos(idioma,"","","")
        viewModel.getListaUsuarios()
    }

    private fun setupViews() {
        // Appends to the existing filters rather than replacing them; AllCaps upper-cases typed
        // letters.
        tietNif.filters = tietNif.filters + InputFilterNIF() + InputFilter.AllCaps()
        tietNif.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Also fires on programmatic setText, including the zero padding inside
            // mostrarFechaOnumSoporte, so the padded nine-character value passes through the check
            // a second time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mostrarFechaOnumSoporte()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        this.calendar = Calendar.getInstance()
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val myFormat = "dd-MM-yyyy"
            // For 5 March 1990 the field receives "05-03-1990"; the fixed locale keeps the output
            // independent of the device language.
            val sdf = SimpleDateFormat(myFormat, Locale.FRANCE)
            tietNifDate.setText(sdf.format(calendar.time))
        }
        tietNifDate.setOnClickListener {
            val dateTime = DatePickerDialog(
                requireContext(),
                R.style.ThemeOverlay_MaterialComponents_Dialog,
                dateSetListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            dateTime.show()
            // Open the picker directly on the year selection
            val datePickerInt =
                Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android")
            dateTime.datePicker.touchables.find { it.id == datePickerInt }?.performClick()
        }


        tietNifSupport.filters += InputFilter.AllCaps()
        tietNifSupport.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        mbLogin.setOnClickListener {
            showDialogIniciarSesion()
        }

        // Checks stop at the first failure: empty NIF, length other than nine, a visible but empty
        // date field, then a visible but empty support field; e.g. "12345678" gets the
        // incorrect-NIF message.
        mbContinue.setOnClickListener {
            if(!noLlamarAviewModel)
            {
                val nif = tietNif.text.toString().trim()
                val nifDate = tietNifDate.text.toString().trim()
                val nifSupport = tietNifSupport.text.toString().trim()
                if (nif.isEmpty()) {
                    tilNif.error = idiomaUtils.getMensajeNifVacio(idioma)
                } else if (nif.length != 9) {
                    tilNif.error = idiomaUtils.getMensajeNifIncorrecto(idioma)
                } else if (tilNifDate.visibility == View.VISIBLE && nifDate.isEmpty()) {
                    tilNifDate.error = idiomaUtils.getMensajeFechaVacia(idioma)
                } else if (tilNifSupport.visibility == View.VISIBLE && nifSupport.isEmpty()) {
                    tilNifSupport.error = idiomaUtils.getMensajeSoporteVacia(idioma)
                } else {
                    (activity as MainActivity).setWebviewAlreadyInitialized(false)
                    viewModel.onContinueDesafioDialogClicked(
                        nif = nif,
                        nifDate = nifDate,
                        nifSupport = nifSupport,
                        azul = if (errorDniAzul) "X" else "",
                        verde = if (errorNieAzul) "X" else "",
                        iv = iv,
                        salt = salt,
                        passphrase = passphrase,
                        sessionId = sessionId,
                        element = element,
                        tipoUsuario = if (!errorNieAzul && !errorDniAzul) "10" else "0",
                        userToValidate = titular,
                        context = requireContext(),
                        continueToDesafioWww6 = continueToDesafioWww6,
                        openUrlExternalBrowser = openUrlExternalBrowser,
                        idElemento = if (element != null) element!!.titulo else "",
                        activeUser = activeUser,
                        isWww6Domain = this.isWww6Domain,
                        activity = activity,
                        tipoOrigen = tipoOrigen
                    )

                }
            }else{
                callback.onContinueClicked()
            }

        }
    }

    fun hideKeyboard() {
        // Any failure, such as the activity being null when cast, is logged at DEBUG and
        // swallowed.
        try {
            DeviceUtils.hideSoftKeyboard((activity as Activity))
        }catch (e: Exception){
            val logger = LogManager()
            logger.log(javaClass.name, e.message.toString(), false, LoggerUtils.LogLevel.DEBUG)
        }
    }

    /**
     * Switches to birth-date mode: hides the explanation and support field, and shows an empty,
     * enabled date field with the birth-date hint.
     */
    fun updateDateLabel() {
        tvExplicacionFecha.visibility = View.GONE
        tilNifDate.hint = idiomaUtils.getFechaDeNacimiento(idioma)
        tietNifDate.setText("")
        tilNifDate.isEnabled = true
        tilNifDate.visibility = View.VISIBLE
        tilNifSupport.visibility = View.GONE
        tietNifSupport.setText("")
    }

    private fun rellenarTextos(idioma: String, nifRellenar: String, nifDateRellenar: String, numsoporteRellenar: String) {
        tilNif.hint = idiomaUtils.getNif(idioma)
        if(nifRellenar != "") tietNif.setText(nifRellenar)
        if(nifDateRellenar != "") tietNifDate.setText(nifDateRellenar)
        if(numsoporteRellenar != "") tietNifSupport.setText(numsoporteRellenar)
        tilNifDate.hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
        tilNifSupport.hint = idiomaUtils.getNumeroDeSoporte(idioma)
        tvExplicacionFecha.text = idiomaUtils.getMensajeExplicacionFecha(idioma)
        mbContinue.text = idiomaUtils.getContinuar(idioma)
        // With the field still empty this takes the short-input branch, so the dialog opens
        // showing the date field with the generic hint and the support field hidden.
        mostrarFechaOnumSoporte()
        tvRecommendLogin.text = idiomaUtils.getSeRecomiendaIniciarSesion(idioma)
        mbLogin.text = idiomaUtils.getIniciarSesion(idioma)
        tvTituloDialogo.text = idiomaUtils.getAccesoALaGestion(idioma)
    }

    /**
     * Under nine characters it resets to the generic date field; at exactly nine it picks the
     * field from the kind of number; above nine it changes nothing.
     */
    private fun mostrarFechaOnumSoporte() {
        if (tietNif.text!!.length < 9) {
            tilNif.error = null
            tilNifDate.visibility = View.VISIBLE
            tilNifDate.hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
            tietNifDate.setText("")
            tilNifSupport.visibility = View.GONE
            tietNifSupport.setText("")
            tvExplicacionFecha.visibility = View.GONE
            val nif = tietNif.text.toString()
            // Pads a short DNI with leading zeros when it becomes valid that way
            if (nif.isNotEmpty() && nif[0].isDigit() && nif[nif.length - 1].isLetter() && NifUtils.checkCorrectNIF(
                    NifUtils.rellenarConCeros(nif)
                )
            ) {
                tietNif.setText(NifUtils.rellenarConCeros(nif))
            }
        } else {
            if (tietNif.text!!.length == 9) {
                if (NifUtils.checkCorrectDNI(tietNif.text.toString())) {
                    tilNif.error = null
                    // A DNI starting with K or L asks for a birth date without the explanation
                    // text; any other valid DNI asks for the document date and shows the
                    // explanation.
                    if (arrayOf("K", "L").contains(tietNif.text.toString()[0].toString())) {
                        tilNifDate.hint = idiomaUtils.getFechaDeNacimiento(idioma)
                        tvExplicacionFecha.visibility = View.GONE
                    } else {
                        tilNifDate.hint = idiomaUtils.getFechaDni(idioma)
                        tvExplicacionFecha.visibility = View.VISIBLE
                    }
                    tilNifDate.isEnabled = true
                    tilNifDate.visibility = View.VISIBLE
                    tilNifSupport.visibility = View.GONE
                    tietNif.clearFocus()
                    hideKeyboardDialog()
                } else if (NifUtils.checkCorrectNIE(tietNif.text.toString())) {
                    tilNif.error = null
                    // An NIE starting with M asks for a birth date; any other valid NIE hides the
                    // date field and asks for the support number.
                    if (tietNif.text.toString()[0].toString() == "M") {
                        tilNifDate.hint = idiomaUtils.getFechaDeNacimiento(idioma)
                        tilNifDate.isEnabled = true
                        tilNifDate.visibility = View.VISIBLE
                        tilNifSupport.visibility = View.GONE
                        tvExplicacionFecha.visibility = View.GONE
                    } else {
                        tilNifDate.visibility = View.GONE
                        tilNifSupport.visibility = View.VISIBLE
                        tvExplicacionFecha.visibility = View.GONE
                    }
                    tietNif.clearFocus()
                    hideKeyboardDialog()
                } else {
                    // Nine characters that pass neither DNI nor NIE checks get the incorrect-NIF
                    // error, and the visibility of the date and support fields is left as it was.
                    tilNif.error = idiomaUtils.getMensajeNifIncorrecto(idioma)
                }
            }
        }
    }

    private fun hideKeyboardDialog(){
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view's token in the dialog window works; the date field's is used here.
        imm.hideSoftInputFromWindow(tietNifDate.windowToken, 0)
    }

    fun showDialogIniciarSesion() {
        val dialog = DialogManager().getIniciarSesionDialog(
            requireContext(),
            listaUsuarios,
            DialogInterface.OnClickListener { d, index ->
                d.dismiss()
                // The last index is the add-new-user entry appended by the listaUsuarios observer.
                if (index == listaUsuarios.lastIndex) {
                    // Passes the NIF received through setData, not the text currently typed, and
                    // whether a titular was given.
                    viewModel.aniadirUsuarioNuevo(idioma, nif, titular != null)
                    this.dismiss()
                } else {
                    viewModel.iniciarSesion(
                        listaUsuarios[index],
                        element,
                        iv,
                        salt,
                        passphrase,
                        sessionId,
                        titular,
                        requireContext(),
                        requireActivity()
                    )
                }
            },
            idioma
        )
        dialog.show()
    }

     /**
      * Read-only accessors for the two flags, which are also visible as internal properties.
      */
     fun getErrorDniAzul(): Boolean{
        return errorDniAzul
    }

     fun getErrorNieAzul(): Boolean{
        return errorNieAzul
    }
}
