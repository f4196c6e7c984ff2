/*
 * Shows an identification screen that, based on the incoming state, makes one of three panels
 * visible, titles the toolbar and offers buttons that open help, a dialog of registration methods
 * or web pages. The base class first calls onInitializedWithToolbarsManagement, which stores the
 * view model and attaches every listener. Each later onNormal call copies the state into private
 * fields, which the listeners read only when clicked, so a click always uses the latest nif,
 * cookie and language. All visible text and accessibility labels come from IdiomaUtils for the
 * state's language. A floating button and a scroll listener keep a scroll-down hint in step with
 * whether the scroll view can still move down, and single events become error dialogs.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.identifymethod

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyMethodState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class IdentifyMethodFragment : BaseToolbarsFragment<IdentifyMethodState, IdentifyMethodViewModel,
        HomeNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; the click listeners and dialog buttons call
     * it, so it must be set before any of them can run.
     */
    lateinit var vm: IdentifyMethodViewModel

    // Variables de estado
    private var isFirstUser = false
    private var registradoEnClave = false
    private var inhabilitadoReno = false
    /**
     * Set only in onNormal, so a registration or web button clicked before the first state arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cookieWww12: String
    private var idiomaUtils = IdiomaUtils()
    /**
     * Used by onSingleEvent dialogs, which can show this default if they arrive before any state.
     */
    private var idioma = "es" // Idioma predeterminado de la app
    private var continueToSubmitDeclaration = false
    private var nif = ""
    private var nifDate = ""
    private var nifSupport = ""
    private var tipoAutenticacion = ""
    private var ejercicio = ""

    /**
     * Resolved lazily from the Kodein container on first access.
     */
    override val viewModelSeed by instance<IdentifyMethodViewModel>()
    override val inputStateKey: String = IdentifyMethodState::class.java.name

    override val navigator by instance<HomeNavigator>()

    override fun getFragmentLayout(): Int = R.layout.fragment_identify_method

    override fun onInitializedWithToolbarsManagement(
        viewModel: IdentifyMethodViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // Stored before setupViews so that the listeners it attaches have a view model to call.
        vm = viewModel

        // Runs once per initialization; listeners read the fields at click time rather than
        // capturing the current values.
        setupViews()
    }

    override fun onNormal(data: IdentifyMethodState) {
        // Actualizar estados
        this.idioma = data.idiomaApp
        // Texts and descriptions are refilled on every state, so a language change in the state
        // updates the whole screen.
        rellenarTextos(this.idioma)
        rellenarContentDescription(this.idioma)
        // Default title, replaced below by another text when one of the panels is shown; each
        // setTitle call rebuilds the toolbar, so the last call wins.
        this.setTitle(idiomaUtils.getIdentificarUsuario(this.idioma))
        this.isFirstUser = data.isFirstUser
        this.nif = data.nif
        this.nifDate = data.nifDate
        this.nifSupport = data.nifSupport
        this.tipoAutenticacion = data.tipoAutenticacion
        this.registradoEnClave = data.registradoEnClave
        this.inhabilitadoReno = data.inhabilitadoReno
        this.cookieWww12 = data.cookieWww12
        this.continueToSubmitDeclaration = data.continueToSubmitDeclaration
        this.ejercicio = data.ejercicio
        // Order matters because the third test also matches the second case. For example,
        // isFirstUser=false, registradoEnClave=false, inhabilitadoReno=true shows only the second
        // panel. With false, true, true it shows the third. With true and false it shows the first
        // whatever inhabilitadoReno is. A first user who is registered gets no panel and keeps the
        // default title. Panels shown by an earlier state are never hidden here.
        if (isFirstUser && !registradoEnClave) {
            val llFirstUserNotRegisteredClave = requireView().findViewById<LinearLayout>(R.id.llFirstUserNotRegisteredClave)
            llFirstUserNotRegisteredClave.visibility = View.VISIBLE
            this.setTitle(idiomaUtils.getAccederTramites(this.idioma))
        } else if (!isFirstUser && !registradoEnClave && inhabilitadoReno) {
            val llUserNotRegisteredClaveDisabledReno = requireView().findViewById<LinearLayout>(R.id.llUserNotRegisteredClaveDisabledReno)
            llUserNotRegisteredClaveDisabledReno.visibility = View.VISIBLE
            this.setTitle(idiomaUtils.getAccederTramites(this.idioma))
        } else if (!isFirstUser && inhabilitadoReno) {
            val llUserDisabledReno = requireView().findViewById<LinearLayout>(R.id.llUserDisabledReno)
            llUserDisabledReno.visibility = View.VISIBLE
            this.setTitle(idiomaUtils.getAccederTramites(this.idioma))
        }

        // Panel visibility just changed the content height, so the scroll hint is checked again.
        checkCanScroll()
    }

    /*************************************************************************************************************
     * FUNCIONES
     ************************************************************************************************************/

    /**
     * Rellenar textos
     */
    private fun rellenarTextos(idioma: String) {
        // Fills the texts of all three panels, not just the visible one, so switching panels later
        // needs no extra work.
        val tvFirstUserNotRegisteredClaveTitle = requireView().findViewById<TextView>(R.id.tvFirstUserNotRegisteredClaveTitle)
        tvFirstUserNotRegisteredClaveTitle.text = idiomaUtils.getUsuarioNoRegistradoMsg(idioma)

        val tvFirstUserNotRegisteredClaveMessage = requireView().findViewById<TextView>(R.id.tvFirstUserNotRegisteredClaveMessage)
        tvFirstUserNotRegisteredClaveMessage.text = idiomaUtils.getMensajeTitularDebeEstarRegistradoClave(idioma)

        val mbMasInformacionFirstUserNotRegisteredClave = requireView().findViewById<MaterialButton>(R.id.mbMasInformacionFirstUserNotRegisteredClave)
        mbMasInformacionFirstUserNotRegisteredClave.text = idiomaUtils.getMasInformacion(idioma)

        val mbRegistrarEnClaveFirstUserNotRegisteredClave = requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveFirstUserNotRegisteredClave)
        mbRegistrarEnClaveFirstUserNotRegisteredClave.text = idiomaUtils.getRegistrarseEnClave(idioma)

        val tvUsuarioNoRegistradoMsg2 = requireView().findViewById<TextView>(R.id.tvUsuarioNoRegistradoMsg2)
        tvUsuarioNoRegistradoMsg2.text = idiomaUtils.getUsuarioNoRegistradoMsg(idioma)

        val tvPodraAccederTramites = requireView().findViewById<TextView>(R.id.tvPodraAccederTramites)
        tvPodraAccederTramites.text = idiomaUtils.getPodraAccederTramites(idioma)

        val mbRegistrarEnClaveDisabledReno = requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveDisabledReno)
        mbRegistrarEnClaveDisabledReno.text = idiomaUtils.getRegistrarseEnClave(idioma)

        val mbAccederSedeUserNotRegisteredClaveDisabledReno = requireView().findViewById<MaterialButton>(R.id.mbAccederSedeUserNotRegisteredClaveDisabledReno)
        mbAccederSedeUserNotRegisteredClaveDisabledReno.text = idiomaUtils.getAccederSede(idioma)

        val tvTambienPuedeCertificado = requireView().findViewById<TextView>(R.id.tvTambienPuedeCertificado)
        tvTambienPuedeCertificado.text = idiomaUtils.getTambienPuedeCertificadoODnie(idioma)

        val mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno = requireView().findViewById<MaterialButton>(R.id.mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno)
        mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno.text = idiomaUtils.getAccederSede(idioma)

        val tvNoCumpleCondiciones = requireView().findViewById<TextView>(R.id.tvNoCumpleCondiciones)
        tvNoCumpleCondiciones.text = idiomaUtils.getNoCumpleCondiciones(idioma)

        val tvPodraAccederCertificado = requireView().findViewById<TextView>(R.id.tvPodraAccederCertificado)
        tvPodraAccederCertificado.text = idiomaUtils.getPodraAccederCertificadoODnie(idioma)

        val mbAccederSedeUserDisabledReno = requireView().findViewById<MaterialButton>(R.id.mbAccederSedeUserDisabledReno)
        mbAccederSedeUserDisabledReno.text = idiomaUtils.getAccederSede(idioma)
    }

    /**
     * Accessibility labels for the two logo images and the scroll button, in the current language.
     */
    private fun rellenarContentDescription(idioma: String) {
        val ivLogoClaveFirstUserNotRegisteredClave = requireView().findViewById<ImageView>(R.id.ivLogoClaveFirstUserNotRegisteredClave)
        ivLogoClaveFirstUserNotRegisteredClave.contentDescription = idiomaUtils.getLogoClave(idioma)

        val ivLogoClaveBlanco = requireView().findViewById<ImageView>(R.id.ivLogoClaveBlanco)
        ivLogoClaveBlanco.contentDescription = idiomaUtils.getLogoClave(idioma)

        val fabScrollDown = requireView().findViewById<FloatingActionButton>(R.id.fabScrollDown)
        fabScrollDown.contentDescription = idiomaUtils.getBajar(idioma)
    }

    override fun onLoading(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Dispatches on the event type; any type not matched here is handled by the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_REINICIAR_APP -> {
                // The message is the event's extra data as text, and accepting dismisses the
                // dialog and restarts the app through MainActivity. This cast throws if the
                // fragment is hosted by another activity.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma), "${data.extraData}", idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, requireContext()).show()
            }
            // These codes share one generic error dialog that receives the numeric code as a
            // string.
            23601, 23603, 23604,
            24301, 24303, 24304 -> {
                val code = data.type
                DialogManager().getGenericErrorDialog(requireContext(), "${code}", idioma).show()
            }
            // These two codes show the no-internet dialog instead of an error message.
            23602, 24302 -> {
                showNoInternetDialog(false)
            }
            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Configura las vistas y sus listeners
     */
    private fun setupViews() {
        // Passes the nif stored by the latest onNormal, not a value captured when the listener was
        // attached.
        requireView().findViewById<MaterialButton>(R.id.mbMasInformacionFirstUserNotRegisteredClave).setOnClickListener {
            vm.goToHelpWallet(nif)
        }
        // Both registration buttons, one per panel, open the same method dialog.
        requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveFirstUserNotRegisteredClave).setOnClickListener {
            this.showDialogRegisterClavePin()
        }
        requireView().findViewById<MaterialButton>(R.id.mbRegistrarEnClaveDisabledReno).setOnClickListener {
            this.showDialogRegisterClavePin()
        }
        // The three access buttons open pages through the view model with the stored cookie and
        // nif; the certificate button uses a different host from the other two.
        requireView().findViewById<MaterialButton>(R.id.mbAccederSedeUserNotRegisteredClaveDisabledReno).setOnClickListener {
            this.openExternalBrowser("https://www.agenciatributaria.gob.es/AEAT.sede/Inicio/Inicio.shtml")
        }
        requireView().findViewById<MaterialButton>(R.id.mbAccederSedeCertificadoUserNotRegisteredClaveDisabledReno).setOnClickListener {
            this.openExternalBrowser("https://www1.agenciatributaria.gob.es/AEAT.sede/Inicio/Inicio.shtml")
        }
        requireView().findViewById<MaterialButton>(R.id.mbAccederSedeUserDisabledReno).setOnClickListener {
            this.openExternalBrowser("https://www.agenciatributaria.gob.es/AEAT.sede/Inicio/Inicio.shtml")
        }
        // Scrolls to the view's bottom coordinate, and ScrollView clamps that to its maximum
        // scroll. The button hides itself at once, even before the smooth scroll has finished.
        requireView().findViewById<FloatingActionButton>(R.id.fabScrollDown).setOnClickListener {
            val scrollView = requireView().findViewById<ScrollView>(R.id.svIdentifyMethod)
            scrollView.smoothScrollTo(0, scrollView.bottom)
            val fabScrollDown = requireView().findViewById<FloatingActionButton>(R.id.fabScrollDown)
            fabScrollDown.visibility = View.GONE
        }
        // Every scroll change re-runs checkCanScroll, so the button reappears if the user scrolls
        // back up.
        requireView().findViewById<ScrollView>(R.id.svIdentifyMethod).setOnScrollChangeListener {
                _, _, _, _, _ ->
            this.checkCanScroll()
        }
    }

    private fun setTitle(title: String) {
        // Only the title varies; the flags and callbacks stay fixed, and MainActivity is asked to
        // show the resulting top toolbar.
        val toolbarModel = ToolbarModel(
            true,
            false,
            title,
            false,
            false,
            true,
            false,
            false,
            false,
            true,
            backCallback = null,
            fechaHoraVisibility = false, helpVisibility = false)
        (activity as MainActivity).showTopToolbar(toolbarModel)
    }

    /**
     * Muestra un diálogo para indicar los diferentes medios de registro para registrarse en Cl@ve
     */
    private fun showDialogRegisterClavePin() {
        // Three choices, each of which dismisses the dialog first. The positive one opens the
        // letter registration page in the in-app browser with cookieWww12 and the nif. The neutral
        // one hands the certificate page to abrirNavegador with the cookie. The negative one opens
        // the video-call page in the in-app browser, passing an empty string in place of the
        // cookie.
        DialogManager().getBasicDialog(
            title = idiomaUtils.getComoDeseaRegistrarseEnClave(idioma),
            message = null,
            positiveButtonText = idiomaUtils.getMedianteCarta(idioma), // Medio de registro por carta
            positiveListener = { dialog, _ ->
                dialog.dismiss()
                vm.openInternalBrowser(
                    cookieWww12,
                    nif,
                    requireContext(),
                    "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/PasarelaC31h",
                    idiomaUtils.getRegistrarseEnClave(idioma),
                    requireActivity()
                )
            },
            neutralButtonText = idiomaUtils.getConCertificadoODnieWeb(idioma),   // Medio de registro con certificado digital o DNIe
            neutralListener = { dialog, _ ->
                dialog.dismiss() // Cerrar el diálogo
                vm.abrirNavegador(requireContext(),
                    "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/RegistroClvCert",
                    cookieWww12,
                    this.nif,
                    requireActivity()
                )
            },
            negativeButtonText = idiomaUtils.getPorVideollamada(idioma), // Medio de registro por videollamada
            negativeListener = { dialog, _ ->
                dialog.dismiss() // Cerrar el diálogo
                vm.openInternalBrowser(
                    "",
                    this.nif,
                    requireContext(),
                    "https://www.agenciatributaria.es/AEAT.internet/videollamadaClave.shtml",
                    idiomaUtils.getRegistrarseEnClave(idioma),
                    requireActivity()
                )
            },
            context = requireContext()
        ).show()
    }

    /**
     * Comprueba si se puede hacer scroll hacia abajo y muestra u oculta el FAB correspondiente para hacer scroll
     * down.
     */
    private fun checkCanScroll() {
        val scrollView = requireView().findViewById<ScrollView>(R.id.svIdentifyMethod)
        // Direction 1 asks whether the content can still move downward, which is false when it
        // already fits or the view is at the bottom.
        val canScroll = scrollView.canScrollVertically(1)

        // The button is visible only while there is content below the visible area.
        if (!canScroll) {
            val fabScrollDown = requireView().findViewById<FloatingActionButton>(R.id.fabScrollDown)
            fabScrollDown.visibility = View.GONE
        }
        else {
            val fabScrollDown = requireView().findViewById<FloatingActionButton>(R.id.fabScrollDown)
            fabScrollDown.visibility = View.VISIBLE
        }
    }

    /**
     * Abre la URL con la cookie de autenticación y el NIF
     */
    private fun openExternalBrowser(url: String) {
        // The cookie and nif come from the latest state; opening the page is left entirely to the
        // view model.
        vm.abrirNavegador(
            requireContext(),
            url,
            this.cookieWww12,
            this.nif,
            requireActivity()
        )
    }
}
