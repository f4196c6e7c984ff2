/*
 * Shows a localized screen that tells the user they are not registered and offers two ways
 * forward: registering or opening a web page with a certificate or DNIe. When the framework
 * initializes the fragment, it stores the view model and attaches the two button listeners. Each
 * normal state then sets the language, the user, every text and content description, the top
 * toolbar title and the target URL. Single events are turned into error, no-connection or restart
 * dialogs. The register button opens a three-option dialog that hands each URL either to the view
 * model's internal browser or to the external browser.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.registrarseClave

import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RegistrarseClaveState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Fragment encargado de mostrar el mensaje de usuario no registrado en clave configurando sus respectivos Toolbars
 */
class RegistrarseClaveFragment :
    BaseToolbarsFragment<RegistrarseClaveState, RegistrarseClaveViewModel, HomeNavigator.Navigation>() {
    /**
     * The key is the fully qualified class name of the state, so it stays the same for every
     * instance of this fragment.
     */
    override val inputStateKey: String = RegistrarseClaveState::class.java.name

    override fun getFragmentLayout(): Int = R.layout.fragment_registrarse_clave

    /**
     * The view model and the navigator are resolved from the Kodein container through instance().
     */
    override val viewModelSeed: RegistrarseClaveViewModel by instance()

    override val navigator: HomeNavigator by instance()

    private var cookieWww12: String? = null
    private var continueToSubmitDeclaration = false
    private var nif: String = ""
    private var nifDate: String = ""
    private var nifSupport: String = ""
    private var ejercicio: String = ""

    /**
     * This stays "es" until the first onNormal, so a dialog raised by an event before then uses
     * the Spanish texts.
     */
    private var idioma: String = "es"
    /**
     * This is filled only in onNormal, so a tap on the certificate button before the first state
     * passes an empty string to UrlUtils.
     */
    private var url: String = ""
    private var usuario: UserModel = UserModel()
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * It is assigned in onInitializedWithToolbarsManagement before setupViews registers listeners,
     * so the dialog callbacks that use it can only run after it is set.
     */
    lateinit var vm: RegistrarseClaveViewModel

    /**
     * This runs again for every normal state, and each call overwrites every text, so repeated
     * states are harmless.
     */
    override fun onNormal(data: RegistrarseClaveState) {
        //Rellena los textos según el idioma
        idioma = data.idiomaApp
        // A state without a user falls back to a default UserModel instead of keeping the previous
        // one.
        usuario = data.usuario ?: UserModel()
        rellenarTextos(idioma)
        rellenarContentDescription(idioma)
        setTitle(idiomaUtils.getAccederTramite(idioma))
        url = data.url
    }

    /**
     * Funcion que rellena los campos de texto de la vista con los textos en el idioma indicado
     */
    private fun rellenarTextos(idioma:String) {

        // requireView throws if the view does not exist yet, so this is only valid once the layout
        // has been inflated.
        requireView().findViewById<TextView>(R.id.tvNombreApellidosNoRegistrado).text = idiomaUtils.getMensajeUsuarioNoRegistradoClave(idioma)
        requireView().findViewById<TextView>(R.id.tvRecomendamosRegistrarseEnClave).text = idiomaUtils.getSiSeRegistraEnClavePodra(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveUserNotRegisteredClave).text = idiomaUtils.getRegistrarseEnClave(idioma)
        requireView().findViewById<TextView>(R.id.tvTambienPuedeCertificado).text = idiomaUtils.getNoObstanteCertificado(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno).text = idiomaUtils.getAccederCertificadoOdni(idioma)
    }

    /**
     * Funcion que rellena los content description con los textos adecuados en el idioma que toque
     */
    private fun rellenarContentDescription(idioma:String){
        // Accessibility descriptions reuse the same IdiomaUtils strings as the visible texts, so
        // both change language together.
        requireView().findViewById<ImageView>(R.id.ivLogoClave).contentDescription = idiomaUtils.getLogoClave(idioma)
        requireView().findViewById<TextView>(R.id.tvRecomendamosRegistrarseEnClave).contentDescription = idiomaUtils.getSiSeRegistraEnClavePodra(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveUserNotRegisteredClave).contentDescription = idiomaUtils.getRegistrarseEnClave(idioma)
        requireView().findViewById<TextView>(R.id.tvTambienPuedeCertificado).contentDescription = idiomaUtils.getNoObstanteCertificado(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno).contentDescription = idiomaUtils.getAccederCertificadoOdni(idioma)
    }

    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * The event type picks the dialog, and the same language field picks the texts of the dialog.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Only these two codes show the no-connection dialog, always with the argument false.
            23602, 24302 -> {
                showNoInternetDialog(false)
            }
            // The message is the event's extraData converted to a string. Pressing accept
            // dismisses the dialog first and then asks the hosting MainActivity to restart the
            // app.
            EVENT_REINICIAR_APP -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, requireContext()
                ).show()
            }
            // For these codes, the code itself is passed as a string to the generic error dialog
            // with the current language.
            23601, 23603, 23604,
            24301, 24303, 24304 -> {
                val dialogManager = DialogManager()
                dialogManager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }
           else ->{
               // Any type not listed above goes to the base fragment's handling.
               super.onSingleEvent(data)
           }
        }
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }



    override fun onInitializedWithToolbarsManagement(viewModel: RegistrarseClaveViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel
        //Declaramos todos los listeners y elementos en el fragment
        setupViews()
    }

    private fun setupViews() {
        // Tapping register only opens the choice dialog, and the registration page is opened from
        // one of the dialog's buttons.
        requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveUserNotRegisteredClave).setOnClickListener {
            showDialogRegisterClavePin()
        }
        requireView().findViewById<MaterialButton>(R.id.mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno).setOnClickListener{
            // The url field is read when the button is tapped, not when the listener is set, so
            // the latest URL from state is used.
            UrlUtils.openExternalBrowser(requireContext(), url, idioma)
        }
    }

    /**
     * función encargada de mostrar la toolbar superior con el título indicado cuando el usuario
     * accede a las opciones de registro
     */
    private fun setTitle(title: String){
        (activity as MainActivity).showTopToolbar(
            ToolbarModel(
                visibility = true, isFirstLevelScreen = false, activeUserVisibility = false, title = title, deleteVisibility = false,
                addUserVisibility = false, closeVisibility = false, moreVisibility = false, walletConfigVisibility = false,
                fechaHoraVisibility = false, backupActualToolbar = true,
                backCallback = null, helpVisibility = false,
            )
        )
    }

    /**
     * Funcion que muestra un diálogo para que el usuario pueda accder a la página web deseada
     */
    private fun showDialogRegisterClavePin(){
        val dialogManager = DialogManager()
        // Each of the three buttons dismisses the dialog before it navigates. The positive and
        // negative buttons open pages in the internal browser through the view model with the
        // register title. The neutral button opens a page in the external browser.
        dialogManager.getBasicDialog(
            title = idiomaUtils.getComoDeseaRegistrarseEnClave(idioma),
            message = null,
            positiveButtonText = idiomaUtils.getMedianteCarta(idioma),
            positiveListener = { dialog, _ ->
                dialog.dismiss()
                vm.openInternalBrowser(requireContext(),"https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/PasarelaC31h",idiomaUtils.getRegistrarseEnClave(idioma), requireActivity())
            },
            neutralButtonText = idiomaUtils.getConCertificadoODnieWeb(idioma),
            neutralListener = { dialog, _ ->
                dialog.dismiss()
                UrlUtils.openExternalBrowser(requireContext(), "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/RegistroClvCert", idioma)
            },negativeButtonText = idiomaUtils.getPorVideollamada(idioma),
            negativeListener = { dialog, _ ->
                dialog.dismiss()
                vm.openInternalBrowser(requireContext(),"https://www.agenciatributaria.es/AEAT.internet/videollamadaClave.shtml",idiomaUtils.getRegistrarseEnClave(idioma), requireActivity())

                    },
            context = requireContext(),
        ).show()
    }
}
