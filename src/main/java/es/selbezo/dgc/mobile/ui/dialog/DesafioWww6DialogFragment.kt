/*
 * Shows a dialog that collects a code and a PIN, fills its fields from data given in advance, and
 * passes them to the shared AppViewModel for checking. setCallback and setData have to be called
 * before the view is created, because onViewCreated reads the stored fields to fill the texts, and
 * both the continue button and a successful result invoke the callback. Once the texts and
 * listeners are in place, the fragment observes the view model's messageDesafioWww6. An "OK"
 * status continues through the callback, while each "KO" error code leads to a field update, a
 * dialog or the view model's standard handling. After one minute a button appears that asks the
 * view model to resend the PIN.
 */
package es.selbezo.dgc.mobile.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.babel.cdm.components.common.LoggerUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.dialog.desafioWww6.DesafioWww6DialogData
import es.selbezo.dgc.mobile.dialog.nointernetconnection.NoInternetConnectionDialog
import es.selbezo.dgc.mobile.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaBaseState
import java.util.Timer
import java.util.TimerTask

/**
 * The view model comes in through the constructor; most of the fields below are overwritten by
 * setData and read later by the view setup and the listeners.
 */
class DesafioWww6DialogFragment(private val viewModel: AppViewModel<EmaBaseState, HomeNavigator.Navigation>) :
    DialogFragment() {
    private lateinit var noInternetDialog: NoInternetConnectionDialog
    /**
     * Must be set through setCallback before continue is tapped or an "OK" response arrives;
     * otherwise reading this lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IDesafioWww6DialogCallback
    /**
     * Language key passed to every idiomaUtils lookup; it stays "es" unless setData replaces it.
     */
    private var idioma = "es"
    private var nif = ""
    private var nifServicio: String = ""
    private var nifConyuge: String = ""
    private var cookiesServicioWww6: String = ""
    private var cookiesServicioWww9: String = ""
    private var cookiesServicioWww12: String = ""
    private var sessionId: String = ""
    private var passphrase: String = ""
    private var iv: String = ""
    private var salt: String = ""
    private var openUrlExternalBrowser: Boolean = false
    /**
     * Nullable: rellenarTextos compares it with false, so null keeps the default access text, but
     * the continue listener unwraps it with !!.
     */
    private var activadoAppClave: Boolean? = false
    private var enviarSmsSeHaPulsado: Boolean = false
    private var modelo: String? = ""
    /**
     * These val fields are never reassigned, so continueDesafioWww6 receives empty strings for
     * them; the same holds for nombreServicio, tipoAutenticacionServicio, datoContrasteServicio
     * and cookiesServicioWww6Conyuge.
     */
    private val apellidosServicio: String = ""
    private val nombreServicio: String = ""
    private var tipoOrigen: String = ""
    private val tipoAutenticacionServicio: String = ""
    private val datoContrasteServicio: String = ""
    private var element: ElementModel? = null
    private val cookiesServicioWww6Conyuge: String = ""
    private var mostrarSmsButton = false
    private var usuarioActivo = false
    /**
     * When true, the continue button calls the callback directly and skips the view model call.
     */
    private var noLlamarAviewModel = false
    private var conyuge = false
    private var activeUser: UserModel? = UserModel()

    private val idiomaUtils = IdiomaUtils()

    private var pin = ""
    private var codigo = ""

    /**
     * attachToRoot is false because DialogFragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_desafio_www6, container, false)
    }

    /**
     * Runs after super so that requireView works; the texts are filled before the listeners are
     * added and the observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()
        // Widens the dialog window to the full screen width and lets its height follow the
        // content.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setObservableData()

        // al cabo de un minuto se muestra el botón de reintentar el envío por SMS
        val timer = Timer()
        // TimerTask runs on a background thread, so the visibility change is posted with
        // runOnUiThread; activity?. skips it if the fragment has been detached. 60000 ms is the
        // one-minute delay.
        timer.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // The view can be null once it has been destroyed, and this check keeps
                    // requireView from throwing in that case.
                    if (view?.findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms) != null) {
                        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).visibility =
                            View.VISIBLE
                    }
                }

            }
        }, 60000)
    }

    /**
     * Stores the receiver for the continue action; it has to be called before the dialog is used.
     */
    fun setCallback(callback: IDesafioWww6DialogCallback) {
        this.callback = callback
    }

    /**
     * Copies every value from the data object into fields. loadData reads them in onViewCreated,
     * so this must be called before the view is created.
     */
    fun setData(data: DesafioWww6DialogData) {
        idioma = data.idiomaApp
        activeUser = data.activeUser
        nifServicio = data.nifServicio
        cookiesServicioWww6 = data.cookiesServicioWww6
        cookiesServicioWww9 = data.cookiesServicioWww9
        cookiesServicioWww12 = data.cookiesServicioWww12
        activadoAppClave = data.activadoAppClave
        modelo = data.modelo
        enviarSmsSeHaPulsado = data.enviarSmsSeHaPulsado
        nif = data.nif
        codigo = data.codigo
        pin = data.pin
        element = data.element
        sessionId = data.sessionId
        passphrase = data.passphrase
        iv = data.iv
        salt = data.salt
        openUrlExternalBrowser = data.openUrlExternalBrowser
        usuarioActivo = data.usuarioActivo
        tipoOrigen = data.tipoOrigen
        noLlamarAviewModel = data.noLlamarAviewModel
        conyuge = data.conyuge
    }

    /**
     * The LiveData is initialised before it is observed. Using viewLifecycleOwner stops the
     * observation when the view is destroyed.
     */
    private fun setObservableData() {
        viewModel.initializeLiveDataDesafioWww6()

        viewModel.messageDesafioWww6.observe(
            viewLifecycleOwner
        ) { response: ResponseServiceModel ->
            if (response.status == "OK") {
                // A successful check hands control back to the caller through the callback.
                callback.onContinueClicked()
            } else if (response.status == "KO") {
                // Each KO code gets its own handling, and any code not listed here goes to
                // manageStandardKoResponse.
                when (response.codigo_error) {
                    "27" -> {
                        //rellenamos el campo del código de validación con el mensaje del servicio
                        requireView().findViewById<TextInputEditText>(R.id.tietCodigo).setText(response.mensaje)
                    }
                    "26" -> {
                        //rellenamos el texto de acceda a la aplicación de cl@ve con el mensaje del servicio
                        requireView().findViewById<TextView>(R.id.tvAccedaAppClave)
                            .setText(idiomaUtils.getMensajePinSms(idioma) + response.mensaje)
                    }
                    "22" -> {
                        // mostramos un dialogo para solicitar un nuevo pin
                        DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), response.mensaje,
                            idiomaUtils.getObtenerPin(idioma), { dialog, _ ->
                                dialog.dismiss()
                                // The third argument is true only if the retry button is already
                                // INVISIBLE, which is the state its click listener leaves behind.
                                // usuarioActivo and conyuge are passed here as false, not as the
                                // stored fields.
                                viewModel.reenviarPinPorSmsOappDialog(
                                    nif,
                                    cookiesServicioWww12,
                                    requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).visibility == View.INVISIBLE,
                                    false,
                                    false
                                )
                            }, null, null, idiomaUtils.getCancelar(idioma), { dialog, _ ->
                                dialog.dismiss()
                            }, requireContext()
                        ).show()
                    }
                    "3500" -> {
                        // Pressing accept restarts the app; the cast requires the host activity to
                        // be MainActivity.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getPalabraError(idioma),
                            response.mensaje,
                            idiomaUtils.getAceptar(idioma), { dialog, _ ->
                                dialog.dismiss()
                                (activity as MainActivity).reiniciarApp()
                            }, null, null, null, null, requireContext()
                        ).show()
                    }
                    "23601", "23603", "23604" -> {
                        // Shows the message from the service inside the generic error dialog.
                        DialogManager().getGenericErrorDialog(requireContext(), response.mensaje, idioma)
                    }
                    "23702", "23602" -> {
                        // closeOnConfirm is false, so confirming only hides that dialog and stays
                        // on this one.
                        showNoInternetDialog(false)
                    }
                    "23701" -> DialogManager().getGenericErrorDialog(requireContext(), "23701", idioma)
                    "23703" -> DialogManager().getGenericErrorDialog(requireContext(), "23703", idioma)
                    "23704" -> DialogManager().getGenericErrorDialog(requireContext(), "23704", idioma)
                    else -> viewModel.manageStandardKoResponse(response, AppViewModel::class.java.name)
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in noInternetDialog so the confirm handler can
     * hide it. With the default true, confirming also navigates back.
     */
    fun showNoInternetDialog(closeOnConfirm: Boolean = true) {
        noInternetDialog =
            NoInternetConnectionDialog(
                NoInternetConnectionDialogData(
                    idiomaUtils.getMensajeSinInternet(idioma), idiomaUtils.getMensajeIntentarMasTarde(
                        idioma
                    ), idiomaUtils.getAceptar(idioma)
                ),
                object : NoInternetConnectionDialog.NoInternetConnectionDialogInterface {
                    override fun onConfirmClicked() {
                        // Hides the dialog instead of dismissing it before the optional
                        // navigation.
                        noInternetDialog.hide()
                        if (closeOnConfirm) {
                            (activity as MainActivity).navigator.navigateBack()
                        }
                    }

                }, requireContext(), idioma
            )
        noInternetDialog.show()
    }


    /**
     * Passes the stored idioma, nif, pin and codigo to rellenarTextos, which needs the view to
     * exist.
     */
    private fun loadData(
    ) {
        rellenarTextos(idioma, nif, pin, codigo)
    }


    /**
     * If activity is null, the cast throws; the exception is caught and logged at DEBUG level, not
     * passed on.
     */
    fun hideKeyboard() {
        try {
            DeviceUtils.hideSoftKeyboard(activity as Activity)

        } catch (e: Exception) {
            LogManager().log(
                this.javaClass.name,
                e.message.toString(),
                false,
                LoggerUtils.LogLevel.DEBUG
            )
        }
    }


    /**
     * The parameters shadow the fields of the same names, but activadoAppClave is still read from
     * the field.
     */
    private fun rellenarTextos(
        idioma: String,
        nif: String,
        pin: String,
        codigo: String
    ) {
        requireView().findViewById<ImageView>(R.id.ivLogoClave).contentDescription =
            idiomaUtils.getLogoClave(idioma)
        requireView().findViewById<TextView>(R.id.tvAccedaAppClave)
            .setText(idiomaUtils.getAccedaAppClave(idioma))
        requireView().findViewById<TextInputLayout>(R.id.tilNif).hint =
            idiomaUtils.getNif(idioma)
        // Clears any earlier error and the end icon on the NIF input.
        requireView().findViewById<TextInputLayout>(R.id.tilNif).error = null
        requireView().findViewById<TextInputLayout>(R.id.tilNif).endIconMode = TextInputLayout.END_ICON_NONE
        // An empty nif leaves the field as defined in the layout.
        if (nif != "") {
            requireView().findViewById<TextInputEditText>(R.id.tietNifWww6).setText(nif)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).hint =
            idiomaUtils.getCodigo(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).error = null
        requireView().findViewById<TextInputLayout>(R.id.tilCodigo).endIconMode = TextInputLayout.END_ICON_NONE
        // An empty codigo leaves the field as defined in the layout.
        if (codigo != "") {
            requireView().findViewById<TextInputEditText>(R.id.tietCodigo).setText(codigo)
        }
        requireView().findViewById<TextInputLayout>(R.id.tilPin).hint =
            idiomaUtils.getPin(idioma)
        // The PIN field is filled only when nif is non-empty, and it then receives pin even if pin
        // is empty.
        if (nif != "") {
            requireView().findViewById<TextInputEditText>(R.id.tietPin).setText(pin)
        }
        // Only an explicit false replaces the access text; true or null keep the getAccedaAppClave
        // text set above.
        if (activadoAppClave == false) {
            requireView().findViewById<TextView>(R.id.tvAccedaAppClave)
                .setText(idiomaUtils.getParaAccederAlPin(idioma))
        }
        requireView().findViewById<MaterialButton>(R.id.mbContinue)
            .setText(idiomaUtils.getContinuar(idioma))
        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms)
            .setText(idiomaUtils.getReintentarEnvioPinSms(idioma))
        requireView().findViewById<TextView>(R.id.tvTituloDialogo)
            .setText(idiomaUtils.getAccesoALaGestion(idioma))

    }


    private fun setEvents() {
        // Adds AllCaps to the existing filters so that filters already on the field are kept;
        // typed "ab1" appears as "AB1".
        requireView().findViewById<TextInputEditText>(R.id.tietPin).filters =
            requireView().findViewById<TextInputEditText>(R.id.tietPin).filters.plus(
                InputFilter.AllCaps()
            )
        // The button is hidden right away so it cannot be pressed twice. The "22" handler later
        // reads this INVISIBLE state.
        requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).setOnClickListener {
            requireView().findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).visibility =
                View.INVISIBLE
            viewModel.reenviarPinPorSmsOappDialog(
                nif,
                cookiesServicioWww12,
                true,
                usuarioActivo,
                conyuge
            )
        }
        // Reads the current field contents when tapped, not the values given to setData.
        requireView().findViewById<MaterialButton>(R.id.mbContinue).setOnClickListener {
            if (noLlamarAviewModel) {
                callback.onContinueClicked()
            } else {
                // The argument order must match continueDesafioWww6; the PIN text is read a second
                // time for a later argument, and this fragment is passed last.
                viewModel.continueDesafioWww6(
                    requireView().findViewById<TextInputEditText>(R.id.tietCodigo).text.toString(), //codigo
                    requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString(), //pin
                    nif, //nif
                    cookiesServicioWww12, //cookies www12
                    activeUser, //usuario activo
                    element, //Elemento (modal)
                    iv,
                    salt,
                    passphrase,
                    sessionId,
                    openUrlExternalBrowser,
                    nifServicio,
                    nombreServicio,
                    apellidosServicio,
                    tipoOrigen,
                    true,
                    datoContrasteServicio,
                    tipoAutenticacionServicio,
                    cookiesServicioWww9,
                    requireContext(),
                    activity,
                    requireView().findViewById<TextInputEditText>(R.id.tietPin).text.toString(),
                    mostrarSmsButton,
                    enviarSmsSeHaPulsado,
                    activadoAppClave!!,
                    nifConyuge,
                    cookiesServicioWww6Conyuge,
                    this

                )
            }

        }


    }


}
