/*
 * Collects a tax-return box value or, when that value is zero or the state asks for it, the last
 * five IBAN characters, and passes them with the user's session and declaration data to the view
 * model to obtain a reference number. State arrives through onNormal, which copies the state's
 * values into the fragment and refills the inputs and the translated texts. setupViews runs once
 * at initialization and wires the button, an input filter and two text watchers that send each
 * edit back through vm.updateStateData. Server and flow events from the view model are shown as
 * dialogs in onSingleEvent, and every text is chosen by the idioma code through IdiomaUtils.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.fiscaldatalogin

import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.FiscalDataLoginState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_fiscal_data_login.*

import org.kodein.di.instance

/**
 *
 * Fragment de login con datos fiscales (casilla o IBAN)
 *
 */
class FiscalDataLoginFragment: BaseToolbarsFragment<FiscalDataLoginState, FiscalDataLoginViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: FiscalDataLoginViewModel by instance()

    override val navigator: HomeNavigator by instance()

    private var continueToSubmitDeclaration: Boolean = false
    private var showIban: Boolean = false

    /**
     * Assigned in onInitializedWithToolbarsManagement before setupViews runs, because the click
     * handler and text watchers set up there call it.
     */
    lateinit var vm: FiscalDataLoginViewModel

    private var declaraciones: List<DeclaracionModel> = mutableListOf()
    private var declaracion: DeclaracionModel = DeclaracionModel()
    private var payType: String = ""

    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override val inputStateKey: String
        get() = FiscalDataLoginState::class.java.name

    /**
     * Copied from the state in onNormal and not changed elsewhere; nif fills the NIF input and
     * goes with each reference request.
     */
    private var nif: String = ""
    private var nifDate: String = ""
    private var nieSupport: String = ""

    private var cookiesWww12: String = ""

    /**
     * ejercicio, the three nullable Clave flags and accion go unchanged with every reference
     * request, while ejercicioCasilla and casilla only fill the placeholders of the box hint.
     */
    private var ejercicio: String = ""
    private var registradoEnClave: Boolean? = false
    private var activadoAppClave: Boolean? = false
    private var activadoPin: Boolean? = false

    private var ejercicioCasilla: String = ""
    private var casilla: String = ""
    private var accion: String = ""

    private var idElemento: String = ""

    override fun onInitializedWithToolbarsManagement(viewModel: FiscalDataLoginViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel

        setupViews()
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_fiscal_data_login

    override fun onNormal(data: FiscalDataLoginState) {
        // The language is read first because setTitle and rellenarTextos both pick their texts by
        // it.
        idioma = data.idiomaApp

        setTitle()

        nif = data.nif
        nifDate = data.nifDate
        nieSupport = data.nifSupport
        showIban = data.showIban

        cookiesWww12 = data.cookiesWww12

        continueToSubmitDeclaration = data.continueToSubmitDeclaration

        ejercicio = data.ejercicio
        registradoEnClave = data.registradoEnClave
        activadoAppClave = data.activadoAppClave
        activadoPin = data.activadoPin
        ejercicioCasilla = data.ejercicioCasilla
        casilla = data.casilla
        accion = data.accion

        declaracion = data.declaracion
        declaraciones = data.declaraciones
        payType = data.payType

        idElemento = data.idElemento

        // Clears any icon and error left on the NIF layout before showing the stored NIF.
        tilNif.endIconMode = TextInputLayout.END_ICON_NONE
        tilNif.error = null

        tietNif.setText(nif)

        // Only switches to the IBAN-only layout; a false value does not make tilField visible
        // again.
        if (showIban) {
            tilField.visibility = View.GONE
            llIban.visibility = View.VISIBLE
        }

        // Empty stored values leave the inputs untouched. Setting tietField text also fires the
        // watcher from setupViews, which recomputes whether the IBAN block is shown.
        if (data.field != "") {
            tietField.setText(data.field)
        }

        if (data.iban != "") {
            tietIban.setText(data.iban)
        }

        // Runs after casilla and ejercicioCasilla are set, since the box hint substitutes them.
        rellenarTextos(idioma)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                // Server error: shows the message carried in extraData with a single accept button
                // that only closes the dialog.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }, null, null, null, null, this.requireContext()).show()

            }
            // These codes go to the generic error dialog, which receives the code as text together
            // with the language.
            21004,
            21001,
            21003 -> {
                DialogManager().getGenericErrorDialog(this.requireContext(),
                                data.type.toString(), idioma).show()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma), data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }, null, null, null, null, this.requireContext()).show()

            }
            // Accepting closes the dialog and restarts the app through MainActivity; the cast
            // requires the fragment to be hosted there.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()

                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, this.requireContext()).show()
            }
            // Two-button dialog: accepting opens the device management page in the in-app browser
            // through the view model, while cancel only closes it.
            EVENT_MAX_DEVICES_NUMBER -> {
                DialogManager().getBasicDialog(
                        idiomaUtils.getPalabraError(idioma),
                        data.extraData.toString(),
                        idiomaUtils.getGestionarDispositivos(idioma),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()

                            vm.abrirNavegadorInterno(requireContext(),
                                "https://www9.agenciatributaria.gob.es/wlpl/" +
                                        "MOVI-AEAT/GestionCarteraIdentificadoSedeSv", true, "")
                        },
                        null,
                        null,
                        idiomaUtils.getCancelar(idioma),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        },
                        this.requireContext()).show()
            }
            else -> {
                // Any other event type is handled by the base fragment.
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Sets the toolbar title to the reference-number text in the current language, then calls
     * setupBottomNavigation with false and -1.
     */
    private fun setTitle() {
        (activity as MainActivity).also {
            it.setupAppBar(ToolbarModel(
                true, false, idiomaUtils.getObtenerNumeroDeReferencia(idioma), false, false, false,
                false, false, false, true, null, false, false)
            )

            it.setupBottomNavigation(false, -1)
        }
    }

    private fun setupViews() {
        // Validation follows the visible layout: if the box input is visible its value decides the
        // path, otherwise the IBAN-only block is checked. Both errors are cleared first so only
        // the current problem shows.
        mbGetReference.onDebouncedClick {
            val field = tietField.text.toString().trim()
            val iban = tietIban.text.toString().trim()

            tilIban.error = null
            tilField.error = null

            if (tilField.visibility == View.VISIBLE) {
                if (field.isEmpty()) {
                    tilField.error = idiomaUtils.getMensajeCasillaVacia(idioma)
                } else if (convertToDouble(field) == 0.0) {
                    if (iban.isEmpty()) {
                        tilIban.error = idiomaUtils.getMensajeIbanVacio(idioma)
                    } else if (iban.length < 5) {
                        tilIban.error = idiomaUtils.getMensajeIbanIncompleto(idioma)
                    } else if (iban.length == 5) {
                        vm.onGetReferenceClicked(
                            nif, iban, "", cookiesWww12, false, continueToSubmitDeclaration,
                            ejercicio, registradoEnClave, activadoAppClave, activadoPin, accion,
                            declaracion, declaraciones, idElemento, payType)
                    }
                }else {
                    // A non-zero box value is normalised first, e.g. "12" becomes "12,00"; an
                    // empty result comes from more than one comma, otherwise the request is sent
                    // with an empty IBAN.
                    val content = formatField(field)

                    if (content == "") {
                        tilField.error = idiomaUtils.getMensajeFormatoIncorrecto(idioma)
                    } else {
                        vm.onGetReferenceClicked(
                            nif, "", content, cookiesWww12, false, continueToSubmitDeclaration,
                            ejercicio, registradoEnClave, activadoAppClave, activadoPin, accion,
                            declaracion, declaraciones, idElemento, payType)
                    }
                }

            } else if (llIban.visibility == View.VISIBLE) {
                // IBAN-only layout: the same empty and length checks as the zero-box path.
                if (iban.isEmpty()) {
                    tilIban.error = idiomaUtils.getMensajeIbanVacio(idioma)
                } else if (iban.length < 5) {
                    tilIban.error = idiomaUtils.getMensajeIbanIncompleto(idioma)
                } else if (iban.length == 5) {
                    vm.onGetReferenceClicked(
                        nif, iban, "", cookiesWww12, false, continueToSubmitDeclaration,
                        ejercicio, registradoEnClave, activadoAppClave, activadoPin, accion,
                        declaracion, declaraciones, idElemento, payType)
                }
            }
        }

        //Field input filter
        //No permitir coma doble
        //no permitir más de 2 decimales
        val chars = arrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ',', '-')

        // Returning "" rejects the typed text and null accepts it unchanged; destString is the
        // current text with the replaced range removed.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val destString = dest.removeRange(dstart, dend).toString()
            val content = source.toString().trim()

            if (content.isEmpty()) {
                ""
            } else {
                // Only single-character input is checked against chars, so text of several
                // characters is not checked here.
                if (content.length == 1 && (content[0] !in chars)) {
                    ""
                } else {
                    for (i in start until end) {
                        // A second comma is rejected, e.g. typing "," into "3,5".
                        if ("," == source[i].toString()) {
                            if (destString.contains(",")) {
                                return@InputFilter ""
                            }
                        }
                    }

                    // Once two or more decimals exist, input placed after the comma is rejected:
                    // for "12,34" typing at index 5 is refused (5 > 2), while typing at index 1 is
                    // allowed.
                    if (destString.contains(",")) {
                        val decimal = destString.split(",")
                        if (2 == decimal.size && 1 < decimal[1].length) {
                            if (dstart > destString.indexOf(",")) {
                                return@InputFilter ""
                            }
                        }
                    }

                    null
                }
            }
        }

        // Appended with += so filters already set on the field are kept.
        tietField.filters += filter

        tietField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //DO NOTHING
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends both trimmed inputs to the view model on every change of the box text.
                vm.updateStateData(tietField.text.toString().trim(), tietIban.text.toString().trim())

                // A non-empty box value equal to zero reveals the IBAN block; any other value,
                // including empty, hides it and clears the IBAN text, which in turn fires the IBAN
                // watcher.
                if (tietField.text!!.toString().isNotEmpty() &&
                    convertToDouble(tietField.text!!.toString()) == 0.0) {
                    tilField.error = null
                    llIban.visibility = View.VISIBLE
                } else {
                    tietIban.setText("")
                    llIban.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //DO NOTHING
            }
        })

        tietIban.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //DO NOTHING
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the view model in step with the IBAN input, sending the box value along
                // with it.
                vm.updateStateData(tietField.text.toString().trim(), tietIban.text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {
                //DO NOTHING
            }
        })
    }

    /**
     * Turns dots into commas and splits on the comma: one part gets ",00" appended; two parts get
     * "0" for an empty whole part and padding to two decimals; more parts give "". So "7.5" gives
     * "7,50", ",5" gives "0,50", "3," gives "3,00" and "1,2,3" gives "". Decimals longer than two
     * are kept as typed.
     */
    private fun formatField(field: String): String {
        var content = ""

        field.replace(".", ",").also {
            content = when (it.split(",").size) {
                1 -> {
                    "$it,00"
                }
                2 -> {
                    val whole = if (it.split(",")[0].isEmpty()) "0"
                    else it.split(",")[0]
                    val decimal = when (it.split(",")[1].length) {
                        0 -> ",00"
                        1 -> ",${it.split(",")[1]}0"
                        else -> ",${it.split(",")[1]}"
                    }

                    "$whole$decimal"
                }
                else -> {
                    ""
                }
            }
        }

        return content
    }

    /**
     * Swaps commas for dots and parses; empty or unparseable text such as "-" or "1,2,3" yields
     * 0.0 after printing the exception, which the callers treat as a zero box value.
     */
    private fun convertToDouble(number: String): Double {
        if (number.isNotEmpty()) {
            try {
                return number.replace(",", ".").toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0.0
    }

    /**
     * Fills hints and labels in the given language; the box hint replaces {0} with casilla and {1}
     * with ejercicioCasilla.
     */
    private fun rellenarTextos(idioma: String) {
        tilNif.hint = idiomaUtils.getNif(idioma)
        tilField.hint = idiomaUtils.getCasillaDeclaracion(idioma)
            .replace("{0}", casilla)
            .replace("{1}", ejercicioCasilla)
        tilIban.hint = idiomaUtils.getUltimos5DigitosDelIban(idioma)
        tvMensajeCuentaBancaria.text = idiomaUtils.getMensajeCuentaBancaria(idioma)
        mbGetReference.text = idiomaUtils.getObtenerNumeroDeReferencia(idioma)
    }

    override fun onError(error: Throwable) = false

    override fun onLoading(data: EmaExtraData) {
        //DO NOTHING
    }
}
