/*
 * Collects a NIF, a document date and, for some NIEs, a support number, validates them on screen,
 * and asks the view model to fetch a renewed reference. onNormal copies the incoming state into
 * private fields and prefills the inputs. The NIF text watcher then reshapes the form as the user
 * types, choosing whether the date field or the support field is shown. The get-reference button
 * checks for empty or wrong-length values and picks one of two view-model calls, depending on
 * flags that onSingleEvent sets when the server asks for a birth date. Server warnings and errors
 * open dialogs and lock the button for five seconds.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.renovarReference

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.babel.cdm.components.common.LoggerUtils
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.InputFilterNIF
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_DNI
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_NIE
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_renovar_reference.*

import org.kodein.di.generic.instance

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own dialog click listener, so every basic dialog built with this fragment as
 * listener simply closes when its button is pressed.
 */
class RenovarReferenceFragment :
    BaseToolbarsFragment<RenovarReferenceState, RenovarReferenceViewModel, HomeNavigator.Navigation>(),
    DialogInterface.OnClickListener {
    override val viewModelSeed by instance<RenovarReferenceViewModel>()
    private var habilitadoClave: Boolean = false
    private var habilitadoCertificado: Boolean = false
    override val navigator: HomeNavigator by instance()
    lateinit var vm: RenovarReferenceViewModel

    /**
     * These context fields are only filled from the state in onNormal and are passed back
     * unchanged with each view-model request, so the view model gets the same context it supplied.
     */
    private var continueToSubmitDeclaration = false
    private var dialogShown = 0
    /**
     * Holds "es" until onNormal replaces it with the state's language; every text and message on
     * this screen is looked up with it.
     */
    private var idioma = "es"
    private var continueToActivateUser = false
    private var idiomaUtils = IdiomaUtils()
    override val inputStateKey: String = RenovarReferenceState::class.java.name

    private var expiredReference = ""
    private var nif = ""
    private var nifDate = ""
    private var nieSupport = ""
    private var ejercicio = ""
    private var accion = ""
    private var idElemento = ""
    private var declaraciones = listOf<DeclaracionModel>()
    private var declaracion = DeclaracionModel()
    private var continueToSync = false
    private var payType = ""
    /**
     * Only onGetReferenceCookiesClicked receives this value; the getCookieWithError calls do not
     * pass it.
     */
    private var cualTitular = 0

    override fun onInitializedWithToolbarsManagement(
        viewModel: RenovarReferenceViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // vm must be assigned before setupViews, because the listeners registered there call it.
        vm = viewModel
        setupViews()
    }

    /**
     * Casts the activity to MainActivity, so this screen can only be hosted by that activity. It
     * runs from onNormal, after idioma is known, so the title comes out in the state's language.
     */
    private fun initializeToolbar() {
        (activity as MainActivity).run {
            setupAppBar(
                ToolbarModel(
                    visibility = true,
                    isFirstLevelScreen = false,
                    title = idiomaUtils.getRenovarNumeroDeReferencia(idioma),
                    activeUserVisibility = false,
                    deleteVisibility = false,
                    addUserVisibility = false,
                    closeVisibility = false,
                    moreVisibility = false,
                    walletConfigVisibility = false,
                    backupActualToolbar = true,
                    null,
                    false,
                    false
                )
            )
            // Hides the bottom navigation while this screen is open.
            setupBottomNavigation(false, -1)
        }
    }

    /**
     * Registers all the click and text listeners; it runs once, from
     * onInitializedWithToolbarsManagement.
     */
    private fun setupViews() {
        mbGetReference.onDebouncedClick {
            nif = tietNIF.text.toString().trim()
            nifDate = tietNIFDate.text.toString().trim()
            nieSupport = tietNIFSupport.text.toString().trim()
            // Only the first failing rule shows an error. For example, "1234567Z" (8 characters)
            // gets the incorrect-NIF message and nothing else, and the date or support field is
            // required only while it is visible.
            when {
                nif.isEmpty() -> {
                    tilNIF.error = idiomaUtils.getMensajeNifVacio(idioma)
                }
                nif.length != 9 -> {
                    tilNIF.error = idiomaUtils.getMensajeNifIncorrecto(idioma)
                }
                tilNIFDate.visibility == View.VISIBLE && nifDate.isEmpty() -> {
                    tilNIFDate.error = idiomaUtils.getMensajeFechaVacia(idioma)
                }
                tilNIFSupport.visibility == View.VISIBLE && nieSupport.isEmpty() -> {
                    tilNIFSupport.error =
                        idiomaUtils.getMensajeSoporteVacia(idioma)
                }
                // Once a birthday event has arrived, the button no longer sends the NIF or support
                // number. It calls getCookieWithError with "X" in the first argument for the DNI
                // case (the second argument for the NIE case, below), together with the picked
                // date and the carried context.
                errorDniAzul -> {
                    vm.getCookieWithError(
                        "X",
                        "",
                        continueToSubmitDeclaration,
                        ejercicio,
                        nifDate,
                        continueToActivateUser,
                        continueToSync,
                        accion, idElemento, declaracion, declaraciones,payType
                    )
                }
                errorNie -> {
                    vm.getCookieWithError(
                        "",
                        "X",
                        continueToSubmitDeclaration,
                        ejercicio,
                        nifDate,
                        continueToActivateUser,
                        continueToSync,
                        accion,
                        idElemento, declaracion, declaraciones, payType
                    )
                }
                else -> {
                    // Normal path: sends the typed values, the reference from the state and all
                    // the carried context fields.
                    vm.onGetReferenceCookiesClicked(
                        nif,
                        nifDate,
                        nieSupport,
                        expiredReference,
                        continueToSubmitDeclaration,
                        ejercicio,
                        continueToActivateUser,
                        continueToSync,
                        accion,
                        idElemento,
                        cualTitular,
                        declaraciones,
                        declaracion,
                        payType
                    )
                }
            }
        }

        // The filters are appended, so any existing ones stay. AllCaps uppercases typed letters,
        // which the "K", "L" and "M" prefix checks below rely on.
        tietNIF.filters += InputFilterNIF()
        tietNIF.filters += InputFilter.AllCaps()

        tietNIF.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every change, so the view model's state always mirrors the three fields.
                vm.updateStateData(
                    tietNIF.text.toString().trim(),
                    tietNIFDate.text.toString().trim(),
                    tietNIFSupport.text.toString().trim()
                )
                when {

                    // Below 9 characters, the form returns to its default layout: the date field
                    // is shown with the generic hint and emptied, and the support field is hidden
                    // and emptied.
                    tietNIF.text!!.length < 9 -> {
                        tilNIF.error = null
                        tilNIFDate.visibility = View.VISIBLE
                        tilNIFDate.hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
                        tietNIFDate.setText("")
                        tilNIFSupport.visibility = View.GONE
                        tietNIFSupport.setText("")
                        tvExplicacionFecha.visibility = View.GONE
                        val text = tietNIF.text.toString()
                        // Text that starts with a digit and ends with a letter is replaced by the
                        // form returned by NifUtils.rellenarConCeros, but only if that form passes
                        // checkCorrectNIF. setText fires this watcher again, so a 9-character
                        // result then goes through the branch below.
                        if (text.isNotEmpty() && text[0].isDigit() && text[text.length - 1].isLetter()) {
                            if (NifUtils.checkCorrectNIF(NifUtils.rellenarConCeros(text)))
                                tietNIF.setText(NifUtils.rellenarConCeros(text))
                        }
                    }
                    // At exactly 9 characters, the DNI check runs first and the NIE check second.
                    // Text longer than 9 characters matches neither branch and leaves the form
                    // unchanged.
                    tietNIF.text!!.length == 9 -> {
                        if (NifUtils.checkCorrectDNI(tietNIF.text.toString())) {
                            tilNIF.error = null
                            // DNI-valid values starting with K or L ask for a birth date and hide
                            // the explanation. Other DNIs ask for the DNI date and show the
                            // clickable explanation.
                            if (tietNIF.text.toString()[0].toString() in arrayOf("K", "L")) {
                                tilNIFDate.hint =
                                    idiomaUtils.getFechaDeNacimiento(idioma)
                                tvExplicacionFecha.visibility = View.GONE
                            } else {
                                tilNIFDate.hint = idiomaUtils.getFechaDni(idioma)
                                tvExplicacionFecha.text =
                                    idiomaUtils.getMensajeObtenerFechaDNI(idioma)
                                tvExplicacionFecha.visibility = View.VISIBLE
                            }
                            tilNIFDate.isEnabled = true
                            tilNIFDate.visibility = View.VISIBLE
                            tilNIFSupport.visibility = View.GONE
                            // Once a valid 9-character ID is entered, focus and the keyboard are
                            // dropped so the next field or the date picker can be used.
                            tietNIF.clearFocus()
                            hideKeyboard()

                        } else if (NifUtils.checkCorrectNIE(tietNIF.text.toString())) {
                            tilNIF.error = null
                            // An NIE starting with M asks for a birth date. Any other valid NIE
                            // hides the date field and shows the support field instead, so the
                            // button then requires the support number and not the date.
                            if (tietNIF.text.toString()[0].toString() == "M") {
                                tilNIFDate.hint =
                                    idiomaUtils.getFechaDeNacimiento(idioma)
                                tilNIFDate.isEnabled = true
                                tilNIFDate.visibility = View.VISIBLE
                                tilNIFSupport.visibility = View.GONE
                                tvExplicacionFecha.visibility = View.VISIBLE
                                tvExplicacionFecha.text =
                                    idiomaUtils.getMensajeObtenerFechaNIE(idioma)
                            } else {
                                tilNIFDate.visibility = View.GONE
                                tilNIFSupport.visibility = View.VISIBLE
                                tvExplicacionFecha.visibility = View.VISIBLE
                                tvExplicacionFecha.text =
                                    idiomaUtils.getMensajeObtenerFechaNIE(idioma)
                            }
                            tietNIF.clearFocus()
                            hideKeyboard()
                        } else {
                            // An invalid 9-character value shows the error at once, without
                            // waiting for the button.
                            tilNIF.error =
                                idiomaUtils.getMensajeNifIncorrecto(idioma)
                        }
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })

        // The support field only syncs the state; it does not change the layout.
        tietNIFSupport.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                vm.updateStateData(
                    tietNIF.text.toString().trim(),
                    tietNIFDate.text.toString().trim(),
                    tietNIFSupport.text.toString().trim()
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // calendar is lateinit, so it must be set here before the picker or updateLabel use it.
        // Because it keeps each picked date, the picker reopens on the last chosen day, or on
        // today the first time.
        calendar = Calendar.getInstance()
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateLabel()
            }
        // getIdentifier returns 0 when the system has no such id. In that case, or when no
        // touchable view matches, yearPicker is null and the picker just stays on its normal view.
        tietNIFDate.onDebouncedClick {
            DatePickerDialog(
                requireContext(),
                R.style.ThemeOverlay_MaterialComponents_Dialog,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                show()

                // Opens the year selection directly by clicking the picker header
                val yearPickerId =
                    Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android")
                val yearPicker = datePicker.touchables.find<View> { it.id == yearPickerId }
                yearPicker?.performClick()
            }
        }
        // Opens one of two help pages, chosen by whether the current NIF is a valid DNI or a valid
        // NIE; any other text does nothing.
        tvExplicacionFecha.onDebouncedClick {
            if (NifUtils.checkCorrectDNI(tietNIF.text.toString())) {
                vm.showWebViewDialog(
                    idioma,
                    "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/obtencion-fecha-dni.html"
                )
            } else if (NifUtils.checkCorrectNIE(tietNIF.text.toString())) {
                vm.showWebViewDialog(
                    idioma,
                    "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/introduzca-soporte-valido.html"
                )
            }
        }
    }

    /**
     * Any exception, such as the cast failing when the fragment is detached, is logged at debug
     * level and swallowed.
     */
    fun hideKeyboard() {
        try {
            DeviceUtils.hideSoftKeyboard(activity as Activity)
        } catch (e: Exception) {
            LogManager().log(this::class.java.name, "${e.message}", false, LoggerUtils.LogLevel.DEBUG)
        }
    }

    /**
     * rellenarTextos resets the hints before the NIF is set. setText on the NIF then fires the
     * watcher, which rewrites the hints and, for values under 9 characters, clears the date and
     * support fields. The date and support are set afterwards, so they survive that clearing.
     */
    override fun onNormal(data: RenovarReferenceState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        continueToSubmitDeclaration = data.continueToSubmitDeclaration
        continueToActivateUser = data.continueToActivateUser
        continueToSync = data.continueToSync
        ejercicio = data.ejercicio
        habilitadoClave = data.habilitadoClave
        habilitadoCertificado = data.habilitadoCertificado
        expiredReference = data.reference
        accion = data.accion
        declaracion = data.declaracion
        declaraciones = data.declaraciones
        payType = data.payType
        idElemento = data.idElemento
        cualTitular = data.cualTitular

        // A NIF coming from the state locks the field and removes its end icon, so the user cannot
        // change it.
        if (data.nif != "") {
            tietNIF.setText(data.nif)
            tilNIF.isEnabled = false
            tilNIF.endIconMode = TextInputLayout.END_ICON_NONE
        }
        if (data.nifDate != "") {
            tietNIFDate.setText(data.nifDate)
        }
        if (data.nifSupport != "") {
            tietNIFSupport.setText(data.nifSupport)
        }
        initializeToolbar()
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Shows the server's message, switches the form to a birth-date input, and sets the
            // flags so the next button press takes the getCookieWithError DNI path. The DNI and
            // NIE flags are set as exclusive opposites.
            EVENT_ASK_BIRTHDAY_DNI -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    this,
                    null, null, null, null,
                    context = requireContext()
                ).show()
                dniErrorReceived()
                errorDniAzul = true
                errorNie = false
            }
            EVENT_ASK_BIRTHDAY_NIE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    this,
                    null, null, null, null,
                    context = requireContext()
                ).show()
                nieErrorReceived()
                errorNie = true
                errorDniAzul = false

            }
            // Each of these event types gets the generic error dialog, which receives the type
            // number as a string together with the language.
            20701, 20901, 21101, 20703, 20704, 20903, 20904, 21103, 21104 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                )
                    .show()
            }
            // After showing the warning, the button is locked for 5000 ms.
            EVENT_SERVER_MESSAGE_AVISO -> {
                dialogShown = 1
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    this, null, null, null, null, requireContext()
                ).show()
                // The button stays disabled for 5000 ms. The Timer runs on its own thread, so
                // re-enabling is posted to the UI thread, and it is skipped if the fragment has no
                // activity or no view by then.
                mbGetReference.isEnabled = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            if (view != null) mbGetReference.isEnabled = true
                        }
                    }

                }, 5000)
            }
            // The button of this dialog dismisses it and then calls reiniciarApp on MainActivity.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, requireContext()
                ).show()
            }
            // Same 5000 ms lock as the warning case, with an error title instead.
            EVENT_SERVER_MESSAGE_ERROR -> {
                dialogShown = 1
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    this, null, null, null, null, requireContext()
                ).show()
                mbGetReference.isEnabled = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            if (view != null) mbGetReference.isEnabled = true
                        }
                    }

                }, 5000)
            }
            else -> super.onSingleEvent(data)
        }
    }

    private fun nieErrorReceived() {
        setBirthdayEditText()
    }

    /**
     * Shared by both birthday events. It clears and re-enables the date field as a birth date and
     * hides the support field, so the button's support check no longer applies.
     */
    private fun setBirthdayEditText() {
        tvExplicacionFecha.visibility = View.GONE
        tilNIFDate.hint = idiomaUtils.getFechaDeNacimiento(idioma)
        tietNIFDate.setText("")
        tilNIFDate.isEnabled = true
        tilNIFDate.visibility = View.VISIBLE
        tilNIFSupport.visibility = View.GONE
        tietNIFSupport.setText("")
    }

    private fun dniErrorReceived() {

        setBirthdayEditText()
    }

    /**
     * Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var calendar: Calendar
    /**
     * For example, 5 March 1990 becomes "05-03-1990". The date field has no text watcher, so this
     * explicit updateStateData call is what records a picked date in the state.
     */
    private fun updateLabel() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.FRANCE)
        tietNIFDate.setText(sdf.format(calendar.time))
        tilNIFDate.error = null
        vm.updateStateData(
            tietNIF.text.toString().trim(),
            tietNIFDate.text.toString().trim(),
            tietNIFSupport.text.toString().trim()
        )
    }

    /**
     * Loading has no visual effect on this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Shared by every dialog created with this fragment as listener: any button just dismisses the
     * dialog.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    /**
     * Sets the default labels. The NIF watcher may later replace the date hint and the explanation
     * text for specific ID types.
     */
    private fun rellenarTextos(idioma: String) {
        tilNIF.hint = idiomaUtils.getNif(idioma)
        tilNIFDate.hint = idiomaUtils.getFechaDniNumeroSoporte(idioma)
        tilNIFSupport.hint = idiomaUtils.getNumeroDeSoporte(idioma)
        tvExplicacionFecha.text = idiomaUtils.getMensajeExplicacionFecha(idioma)
        mbGetReference.text = idiomaUtils.getRenovar(idioma)
    }

    /**
     * Returns false for every error without handling it here.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Only onSingleEvent changes these flags, and each birthday event sets one of them and clears
     * the other.
     */
    private var errorDniAzul = false
    private var errorNie = false
    /**
     * Layout whose views the synthetic imports above bind by id.
     */
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_renovar_reference
    }


}
