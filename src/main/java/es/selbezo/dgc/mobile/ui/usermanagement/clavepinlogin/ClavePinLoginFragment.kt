/*
 * Drives a login screen where the user confirms a PIN for an identity already entered: it fills
 * the fields from the incoming state, validates the typed PIN and hands it to the view model for
 * registration. Each normal state pushed by the base class goes through onNormal, which copies the
 * identity data into private fields that the button handlers read later. Typing in the PIN field
 * writes the value back to the view model, so a redrawn state puts it back in the field. A
 * one-minute timer, started once per view and cancelled in onDestroyView, reveals a button for
 * resending the PIN by SMS. One-off events coming from the view model become dialogs or message
 * updates in onSingleEvent.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.clavepinlogin

import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ClavePinLoginState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Timer
import java.util.TimerTask

import org.kodein.di.generic.instance

/**
 * Uses the ClavePinLoginState, ClavePinLoginViewModel and HomeNavigator.Navigation types as its
 * state, view model and navigation types.
 */
class ClavePinLoginFragment : BaseToolbarsFragment<ClavePinLoginState, ClavePinLoginViewModel, HomeNavigator.Navigation>() {

    /**
     * Set in onInitializedWithToolbarsManagement and used by every listener and by the timer, so
     * none of them may run before that call.
     */
    lateinit var vm: ClavePinLoginViewModel

    /**
     * Only filled by onNormal, so the SMS button, the reference button and the max-devices dialog
     * need at least one normal state first, or reading it throws.
     */
    private lateinit var cookies: String
    private var isWww6Domain: Boolean = false
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    /**
     * Uses the state class's fully qualified name as the key string.
     */
    override val inputStateKey: String = ClavePinLoginState::class.java.name

    /**
     * The view model and the navigator are both resolved lazily through Kodein's instance()
     * delegate.
     */
    override val viewModelSeed: ClavePinLoginViewModel by instance()

    override val navigator: HomeNavigator by instance()

    private var nif: String = ""
    private var nifDate: String = ""
    private var nifSupport: String = ""
    private var ejercicio: String = ""
    private var clave = ""
    /**
     * Nullable, and only an explicit false changes the info text in onNormal; null leaves it as it
     * is.
     */
    private var activadoAppClave: Boolean? = false
    private var continueToSubmitDeclaration = false
    /**
     * Stays null until the first onNormal, which schedules the timer once; onDestroyView cancels
     * it and sets it back to null so a new view gets a fresh timer.
     */
    private var smsTimer: Timer? = null

    override fun getFragmentLayout(): Int = R.layout.fragment_clave_pin_login

    /**
     * Keeps the view model before setupViews, because the listeners set up there call it.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: ClavePinLoginViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel

        setupViews()
    }

    /**
     * Order matters here: rellenarTextos resets every label first, so the later steps that change
     * the info text and field values are not overwritten.
     */
    override fun onNormal(data: ClavePinLoginState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        setTitle()

        data.let {
            nif = it.nif
            nifDate = it.nifDate
            nifSupport = it.nifSupport
            clave = it.clave
            continueToSubmitDeclaration = it.continueToSubmitDeclaration
            ejercicio = it.ejercicio
            cookies = it.cookies
            isWww6Domain = it.isWww6Domain
            activadoAppClave = it.activadoAppClave
        }

        // Each filled field has its error and end icon cleared, so a validation message from an
        // earlier attempt does not stay on a redrawn state.
        requireView().findViewById<TextInputLayout>(R.id.tilNif).run {
            this.endIconMode = TextInputLayout.END_ICON_NONE
            this.error = null
        }
        requireView().findViewById<TextInputEditText>(R.id.tietNif).run {
            this.setText(nif)
        }

        // With no date in the state, the date field is hidden and the support-number field is
        // shown instead; otherwise the support field keeps whatever visibility the layout gives
        // it.
        if (nifDate.isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).run {
                this.visibility = View.GONE
            }
            requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).run {
                this.visibility = View.VISIBLE
                this.endIconMode = TextInputLayout.END_ICON_NONE
                this.error = null
            }
            requireView().findViewById<TextInputEditText>(R.id.tietNifSupport).run {
                this.setText(nifSupport)
            }
        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilNifDate).run {
                this.endIconMode = TextInputLayout.END_ICON_NONE
                this.error = null
            }
            requireView().findViewById<TextInputEditText>(R.id.tietNifDate).run {
                this.setText(nifDate)
            }
        }

        // An empty clave leaves the code field untouched instead of blanking text already in it.
        if(clave.isNotEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.tilCodigo).run {
                this.endIconMode = TextInputLayout.END_ICON_NONE
                this.error = null
            }
            requireView().findViewById<TextInputEditText>(R.id.tietCodigo).run {
                this.setText(data.clave)
            }
        }

        if(data.pin.isNotEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.tietPin).run {
                this.setText(data.pin)
            }
        }

        // Replaces the generic access text written by rellenarTextos with the PIN access text.
        if (activadoAppClave == false) {
            requireView().findViewById<TextView>(R.id.tvAccedaAppClave).run {
                text = idiomaUtils.getParaAccederAlPin(idioma)
            }
        }

        // After one minute, offer to resend the PIN by SMS unless it was already requested
        if (smsTimer == null) {
            smsTimer = Timer()
            // TimerTask runs on a background thread, so the view work is posted back to the UI
            // thread.
            smsTimer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // The view lookup may be null once the view is gone; the flag read is the one
                    // from the state this onNormal call got when it scheduled the timer.
                    if (view?.findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms) != null
                        && data.enviarSmsSeHaPulsado == false) {
                        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).run {
                            visibility = View.VISIBLE
                        }
                        vm.botonSmsVisible(true)
                    }
                }
            }
            }, 60000)
        }

        // Shows the button again on redraws after the view model has recorded it as visible
        // through botonSmsVisible.
        if (data.mostrarReenvioSms) {
            requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).run {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Turns one-off events into dialogs: numeric codes pick between a generic error dialog and a
     * no-connection dialog, and the named event constants carry the message text in extraData.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when(data.type) {

            // The code itself, turned into a string, is passed to the generic error dialog,
            // together with the current language.
            20501,
            20503,
            20504,
            20601,
            20603,
            20604,
            20701,
            20703,
            20704,
            21201,
            21203,
            21204 -> {

                DialogManager().getGenericErrorDialog(requireContext(),"${data.type}",idioma)

            }

            // These codes get the no-connection dialog, called with false.
            20502,
            20602,
            20702,
            21202 -> {
                showNoInternetDialog(false)
            }

            EVENT_SERVER_MESSAGE_ERROR -> {

                val manager = DialogManager()
                manager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    this.requireContext()
                ).show()

            }
            // The positive button dismisses the dialog and has the view model open a browser page
            // with the session cookies and NIF from the last state, while the negative button only
            // dismisses it.
            EVENT_MAX_DEVICES_NUMBER -> {

                val manager = DialogManager()
                manager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getGestionarDispositivos(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        vm.abrirNavegador(
                            requireContext(),
                            "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/GestionCarteraIdentificadoSedeSv",
                            cookies,
                            nif,
                            requireActivity()
                        )
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    this.requireContext()
                ).show()
            }
            // The app restarts only after the user accepts, and the cast expects this fragment to
            // be hosted by MainActivity.
            EVENT_REINICIAR_APP -> {

                val manager = DialogManager()
                manager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    this.requireContext()
                ).show()

            }
            EVENT_SERVER_MESSAGE_AVISO -> {

                val manager = DialogManager()
                manager.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    this.requireContext()
                ).show()

            }
            // Replaces the info text with the PIN-by-SMS message followed by the event's extra
            // data.
            EVENT_SMS_ASKED -> {

                val view = requireView().findViewById<TextView>(R.id.tvAccedaAppClave)
                view.setText(idiomaUtils.getMensajePinSms(idioma) + data.extraData)
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Shows a top toolbar with the localized access title, a close button and the date and time,
     * and hides the other actions.
     */
    private fun setTitle(){
        (activity as MainActivity).showTopToolbar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = true,
                activeUserVisibility = false,
                title = idiomaUtils.getAccesoConClave(idioma),
                deleteVisibility = false,
                addUserVisibility = false,
                closeVisibility = true,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = false,
                fechaHoraVisibility = true,
                backCallback = null,
                helpVisibility = false
            )
        )
    }

    /**
     * Runs once per view, so each listener is added only once.
     */
    private fun setupViews() {
        // Appends to the existing filters rather than replacing them, so any length limit from the
        // layout stays in force.
        requireView().findViewById<TextInputEditText>(R.id.tietPin).filters += InputFilter.AllCaps()
        requireView().findViewById<TextInputEditText>(R.id.tietPin)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every change, including those made by setText in onNormal, sends the trimmed
                // text to the view model, so the pin in the state follows the field.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val value = requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString()
                    vm.updateStatePin(value.trim())
                }
            })

        // Asks for a new PIN with the cached NIF and cookies, hides the button and records in the
        // view model both that it is hidden and that it was pressed.
        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).setOnClickListener {
            vm.onGetClavePinClicked(nif, cookies)

            requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).run {
                visibility = View.INVISIBLE
            }
            vm.botonSmsVisible(false)
            vm.enviarSmsSeHaPulsado(true)
        }

        // The PIN is trimmed and its first letter capitalized before the checks; for example " ab"
        // becomes "Ab", has length 2 and gets the incomplete-PIN error.
        requireView().findViewById<MaterialButton>(R.id.mbGetReference).setOnClickListener {
            val pin = requireView().findViewById<TextInputEditText>(R.id.tietPin)
                .text.toString().trim().capitalize()
            // Checks run in order: empty first, then shorter than three characters; only a PIN of
            // three or more characters clears the error and is sent.
            when {
                pin.isEmpty() -> {
                    requireView().findViewById<TextInputLayout>(R.id.tilPin).error = idiomaUtils.getMensajePinVacio(idioma)
                }
                pin.length < 3 -> {
                    requireView().findViewById<TextInputLayout>(R.id.tilPin).error = idiomaUtils.getMensajePinIncompleto(idioma)
                }
                else -> {
                    requireView().findViewById<TextInputLayout>(R.id.tilPin).error = null
                    // Every argument except the PIN comes from the fields copied in the last
                    // onNormal, not from what the text fields now show.
                    vm.registerUser(clave, pin, nif, continueToSubmitDeclaration, ejercicio,cookies,isWww6Domain,activadoAppClave)
                }
            }
        }
    }

    private fun abrirClavePin(){
        try {
            val launchIntent: Intent? =
                (activity as MainActivity).packageManager.getLaunchIntentForPackage("es.selbezo.pin24h")
            requireContext().startActivity(launchIntent)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onLoading(data: EmaExtraData) {
        // no-op
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Cancels the timer before the view goes away, so its task no longer runs for this view.
     */
    override fun onDestroyView() {
        smsTimer?.cancel()
        smsTimer = null
        super.onDestroyView()
    }

    /**
     * Sets every label, hint and button text from the language code; onNormal calls it on each
     * state, so a change of language updates the whole screen.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<ImageView>(R.id.ivLogoClave).run {
            contentDescription = idiomaUtils.getLogoClave(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvAccedaAppClave).run {
            text = idiomaUtils.getAccedaAppClave(idioma)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilNif).run {
            hint = idiomaUtils.getNif(idioma)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilNifDate).run {
            hint = idiomaUtils.getFechaDni(idioma)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilNifSupport).run {
            hint = idiomaUtils.getNumeroDeSoporte(idioma)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).run {
            hint = idiomaUtils.getCodigo(idioma)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilPin).run {
            hint = idiomaUtils.getPin(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).run {
            text = idiomaUtils.getReintentarEnvioPinSms(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbGetReference).run {
            text = idiomaUtils.getObtenerReferencia(idioma)
        }
    }
}
