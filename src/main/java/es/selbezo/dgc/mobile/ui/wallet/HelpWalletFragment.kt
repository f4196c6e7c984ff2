/*
 * Shows a help screen made of collapsible sections about user wallets, with all text in the app's
 * language. When the view model is ready, setupViews attaches the click listeners. Each state
 * passed to onNormal then stores the language and user data, rewrites every label through
 * IdiomaUtils and sets up the activity's top toolbar. Each section header has its own boolean
 * flag, and a tap changes the arrow icon, the visibility of the matching help view and the flag
 * together. Two buttons lead outside the app: one through a three-choice dialog, the other through
 * the view model's abrirNavegador.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.content.DialogInterface
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.HelpWalletState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_help_wallet.*
import org.kodein.di.generic.instance

/**
 * Binds the generic base to HelpWalletState, HelpWalletViewModel and HomeNavigator.Navigation; the
 * on... methods below are callbacks overridden from BaseToolbarsFragment.
 */
class HelpWalletFragment: BaseToolbarsFragment<HelpWalletState, HelpWalletViewModel, HomeNavigator.Navigation>(){
    /**
     * Uses the fully qualified class name of HelpWalletState as the key for the input state.
     */
    override val inputStateKey: String = HelpWalletState::class.java.name

    /**
     * Both are resolved lazily by type from the Kodein container through the instance() delegate.
     */
    override val viewModelSeed: HelpWalletViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement. The manage-user button reads it when
     * tapped, so a tap before that assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var vm: HelpWalletViewModel
    private var nifUser = ""
    private var usuario = UserModel()
    /**
     * This language code goes to every IdiomaUtils lookup and to the browser helper. It stays "es"
     * until the first onNormal replaces it with the state's idiomaApp.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    /**
     * One flag per collapsible section, and every flag starts false. True means the header's last
     * tap made the section's help view visible. The flags are plain instance fields, so a
     * recreated fragment starts again with all of them false.
     */
    private var isExpandedQueEsCarteraUsuarios = false
    private var isExpandedUsuariosEnLaApp = false

    private var isExpandedCarteraLocalDispositivo = false
    private var isExpandedCarteraServidoresAeat = false
    private var isExpandedVentajasCarteraServidoresAeat = false
    private var isExpandedRequisitosCarteraServidoresAeat = false

    private var isExpandedQuieroActivarDispositivo = false
    private var isExpandedYaTengoDispositivoActivoTitular = false

    private var isExpandedLimitesUsuariosDispositivos = false
    private var isExpandedGestionarUsuarioNavegador = false

    override fun onInitializedWithToolbarsManagement(
        viewModel: HelpWalletViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // vm is set before setupViews so that the button listener created there finds it ready.
        vm = viewModel
        setupViews()
    }

    /**
     * Every call overwrites the stored user fields, the language code and all labels, so the text
     * follows any new idiomaApp carried by a later state.
     */
    override fun onNormal(data: HelpWalletState) {
        nifUser = data.nifUser
        idioma = data.idiomaApp
        usuario = data.activeUser
        // Labels are filled before the toolbar is shown, and the toolbar title comes from the same
        // language code. The cast requires MainActivity as the host; any other activity makes it
        // throw ClassCastException.
        rellenarTextos(idioma)
        //Configuración de la ToolBar
        (activity as MainActivity).showTopToolbar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getAyudaCarteraDeUsuarios(idioma),
                false,
                false,
                false,
                false,
                false,
                false,
                true,
                backCallback = null, fechaHoraVisibility = false,
                helpVisibility = false
            )
        )

    }

    /**
     * Sets each header, help body and button label from IdiomaUtils for the given language code.
     * It changes only text, so calling it again keeps each section's expanded or collapsed state
     * and its arrow.
     */
    private fun rellenarTextos(idioma: String){
        tvQueEsCarteraUsuarios.text = idiomaUtils.getQueEsCarteraUsuarios(idioma)
        tvAyudaQueEsCarteraUsuarios.text = idiomaUtils.getAyudaQueEsCarteraUsuarios(idioma)

        tvUsuariosEnLaApp.text = idiomaUtils.getUsuariosEnLaApp(idioma)
        tvUsuario.text = idiomaUtils.getUsuario(idioma)
        tvAyudaUsuario.text = idiomaUtils.getAyudaUsuario(idioma)
        tvUsuarioActivo.text = idiomaUtils.getUsuarioActivo(idioma)
        tvAyudaUsuarioActivo.text = idiomaUtils.getAyudaUsuarioActivo(idioma)
        tvUsuarioTitular.text = idiomaUtils.getUsuarioTitular(idioma)
        tvAyudaUsuarioTitular.text = idiomaUtils.getAyudaUsuarioTitular(idioma)

        tvCarteraLocalDispositivo.text = idiomaUtils.getCarteraLocalDispositivo(idioma)
        tvAyudaCarteraLocalDispositivo.text = idiomaUtils.getAyudaCarteraLocalDispositivo(idioma)

        // The three ServidoresAeat headers take their text from the Titular getters, while their
        // help bodies use the ServidoresAeat getters.
        tvCarteraServidoresAeat.text = idiomaUtils.getCarteraTitular(idioma)
        tvAyudaCarteraServidoresAeat.text = idiomaUtils.getAyudaCarteraServidoresAeat(idioma)
        tvVentajasCarteraServidoresAeat.text = idiomaUtils.getVentajasCarteraTitular(idioma)
        tvAyudaVentajasCarteraServidoresAeat.text = idiomaUtils.getAyudaVentajasCarteraServidoresAeat(idioma)
        tvRequisitosCarteraServidoresAeat.text = idiomaUtils.getRequisitosCarteraTitular(idioma)
        tvAyudaRequisitosCarteraServidoresAeat.text = idiomaUtils.getAyudaRequisitosCarteraServidoresAeat(idioma)
        // Only the label is set here; the dialog texts behind this button are read at tap time, so
        // they use whatever idioma holds then.
        mbRegisterInClave.text = idiomaUtils.getRegistrarseEnClave(idioma)

        tvQuieroActivarDispositivo.text = idiomaUtils.getQuieroActivarDispositivo(idioma)
        tvAyudaQuieroActivarDispositivo.text = idiomaUtils.getAyudaQuieroActivarDispositivo(idioma)
        tvYaTengoDispositivoActivoTitular.text = idiomaUtils.getYaTengoDispositivoActivoTitular(idioma)
        tvAyudaYaTengoDispositivoActivoTitular.text = idiomaUtils.getAyudaYaTengoDispositivoActivoTitular(idioma)

        tvLimitesUsuariosDispositivos.text = idiomaUtils.getLimitesUsuariosDispositivos(idioma)
        tvAyudaLimitesUsuariosDispositivos.text = idiomaUtils.getAyudaLimitesUsuariosDispositivos(idioma)
        tvGestionarUsuarioNavegador.text = idiomaUtils.getGestionarUsuarioNavegador(idioma)
        tvAyudaGestionarUsuarioNavegador.text = idiomaUtils.getAyudaGestionarUsuarioNavegador(idioma)
        mbGestionarCarteraUsuarios.text = idiomaUtils.getGestionarMiUsuarioWeb(idioma)

    }

    /**
     * The when has only an else branch, so every event type goes on to the base handling in super.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            else -> {}
        }
        super.onSingleEvent(data)
    }

    /**
     * Only registers listeners and shows or hides nothing up front. Each help view's first
     * visibility therefore comes from the layout, and it must match the false flags for the first
     * tap to expand.
     */
    private fun setupViews() {
        tvQueEsCarteraUsuarios.setOnClickListener {
            // The branch reads the flag before it is flipped. On the first tap the flag is false,
            // so the else branch shows the help and the up arrow, and the flag then becomes true.
            // The next tap takes this branch and collapses the section again.
            if(isExpandedQueEsCarteraUsuarios){
                // Only the end (right) drawable is set; 0 in the other three positions leaves them
                // without a drawable.
                tvQueEsCarteraUsuarios. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                // GONE rather than INVISIBLE takes the help out of the layout, so the content
                // below moves up to close the gap.
                tvAyudaQueEsCarteraUsuarios.visibility = View.GONE

            } else {
                tvQueEsCarteraUsuarios.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaQueEsCarteraUsuarios.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    // ScrollView.scrollToDescendant exists only from API 29 (Q). On older devices
                    // the section still expands but the view does not scroll to it.
                    svHelpWallet.scrollToDescendant(tvAyudaQueEsCarteraUsuarios)
                }
            }
            // Flipped after the view change on both branches, so the flag always matches the
            // visibility just set.
            isExpandedQueEsCarteraUsuarios = !isExpandedQueEsCarteraUsuarios
        }

        tvUsuariosEnLaApp.setOnClickListener {
            if(isExpandedUsuariosEnLaApp){
                tvUsuariosEnLaApp. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                // This section toggles llAyudaUsuariosEnLaApp rather than a tv help text, as do
                // the Requisitos and GestionarUsuarioNavegador sections below.
                llAyudaUsuariosEnLaApp.visibility = View.GONE

            } else {
                tvUsuariosEnLaApp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                llAyudaUsuariosEnLaApp.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(llAyudaUsuariosEnLaApp)
                }
            }
            isExpandedUsuariosEnLaApp = !isExpandedUsuariosEnLaApp
        }

        tvCarteraLocalDispositivo.setOnClickListener {
            if(isExpandedCarteraLocalDispositivo){
                tvCarteraLocalDispositivo. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                tvAyudaCarteraLocalDispositivo.visibility = View.GONE

            } else {
                tvCarteraLocalDispositivo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaCarteraLocalDispositivo.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(tvAyudaCarteraLocalDispositivo)
                }
            }
            isExpandedCarteraLocalDispositivo = !isExpandedCarteraLocalDispositivo
        }

        tvCarteraServidoresAeat.setOnClickListener {
            if(isExpandedCarteraServidoresAeat){
                tvCarteraServidoresAeat. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                tvAyudaCarteraServidoresAeat.visibility = View.GONE

            } else {
                tvCarteraServidoresAeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaCarteraServidoresAeat.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(tvAyudaCarteraServidoresAeat)
                }
            }
            isExpandedCarteraServidoresAeat = !isExpandedCarteraServidoresAeat
        }

        tvVentajasCarteraServidoresAeat.setOnClickListener {
            if(isExpandedVentajasCarteraServidoresAeat){
                tvVentajasCarteraServidoresAeat. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                tvAyudaVentajasCarteraServidoresAeat.visibility = View.GONE

            } else {
                tvVentajasCarteraServidoresAeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaVentajasCarteraServidoresAeat.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(tvAyudaVentajasCarteraServidoresAeat)
                }
            }
            isExpandedVentajasCarteraServidoresAeat = !isExpandedVentajasCarteraServidoresAeat
        }

        tvRequisitosCarteraServidoresAeat.setOnClickListener {
            if(isExpandedRequisitosCarteraServidoresAeat){
                tvRequisitosCarteraServidoresAeat. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                // Like UsuariosEnLaApp, this hides and shows
                // llAyudaRequisitosCarteraServidoresAeat, which also holds the mbRegisterInClave
                // button.
                llAyudaRequisitosCarteraServidoresAeat.visibility = View.GONE

            } else {
                tvRequisitosCarteraServidoresAeat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                llAyudaRequisitosCarteraServidoresAeat.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(llAyudaRequisitosCarteraServidoresAeat)
                }
            }
            isExpandedRequisitosCarteraServidoresAeat = !isExpandedRequisitosCarteraServidoresAeat
        }

        tvQuieroActivarDispositivo.setOnClickListener {
            if(isExpandedQuieroActivarDispositivo){
                tvQuieroActivarDispositivo. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                tvAyudaQuieroActivarDispositivo.visibility = View.GONE

            } else {
                tvQuieroActivarDispositivo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaQuieroActivarDispositivo.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(tvAyudaQuieroActivarDispositivo)
                }
            }
            isExpandedQuieroActivarDispositivo = !isExpandedQuieroActivarDispositivo
        }

        tvYaTengoDispositivoActivoTitular.setOnClickListener {
            if(isExpandedYaTengoDispositivoActivoTitular){
                tvYaTengoDispositivoActivoTitular. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                tvAyudaYaTengoDispositivoActivoTitular.visibility = View.GONE

            } else {
                tvYaTengoDispositivoActivoTitular.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaYaTengoDispositivoActivoTitular.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(tvAyudaYaTengoDispositivoActivoTitular)
                }
            }
            isExpandedYaTengoDispositivoActivoTitular = !isExpandedYaTengoDispositivoActivoTitular
        }

        tvLimitesUsuariosDispositivos.setOnClickListener {
            if(isExpandedLimitesUsuariosDispositivos){
                tvLimitesUsuariosDispositivos. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                tvAyudaLimitesUsuariosDispositivos.visibility = View.GONE

            } else {
                tvLimitesUsuariosDispositivos.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                tvAyudaLimitesUsuariosDispositivos.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(tvAyudaLimitesUsuariosDispositivos)
                }
            }
            isExpandedLimitesUsuariosDispositivos = !isExpandedLimitesUsuariosDispositivos
        }

        tvGestionarUsuarioNavegador.setOnClickListener {
            if(isExpandedGestionarUsuarioNavegador){
                tvGestionarUsuarioNavegador. setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                // Toggles llAyudaGestionarUsuarioNavegador, which holds
                // mbGestionarCarteraUsuarios.
                llAyudaGestionarUsuarioNavegador.visibility = View.GONE

            } else {
                tvGestionarUsuarioNavegador.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                llAyudaGestionarUsuarioNavegador.visibility = View.VISIBLE
                // Desplaza el ScrollView hasta la ayuda desplegada
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    svHelpWallet.scrollToDescendant(llAyudaGestionarUsuarioNavegador)
                }
            }
            isExpandedGestionarUsuarioNavegador = !isExpandedGestionarUsuarioNavegador
        }

        mbRegisterInClave.setOnClickListener {
            // Builds a dialog titled by getComoDeseaRegistrarseEnClave with a null second argument
            // and three labelled choices, each paired with its own listener; the dialog is shown
            // right after it is built. requireContext throws IllegalStateException if the fragment
            // is detached at tap time.
            DialogManager().getBasicDialog(
                idiomaUtils.getComoDeseaRegistrarseEnClave(idioma),
                null,
                idiomaUtils.getMedianteCarta(idioma),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    // Each choice first dismisses the dialog and then opens a fixed address in an
                    // external browser, passing the current language code. The three choices
                    // differ only in their label and address.
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/PasarelaC31h",
                        idioma
                    )
                }, idiomaUtils.getConCertificadoODnieWeb(idioma), DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    // Second choice, labelled by getConCertificadoODnieWeb; it follows the same
                    // dismiss-then-open order.
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/RegistroClvCert",
                        idioma
                    )
                },
                idiomaUtils.getPorVideollamada(idioma),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    // Third choice, labelled by getPorVideollamada.
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://www.agenciatributaria.es/AEAT.internet/videollamadaClave.shtml",
                        idioma
                    )
                },
                requireContext()
            ).show()
        }

        mbGestionarCarteraUsuarios.setOnClickListener {
            // Unlike the dialog choices, this button goes through the view model, passing the
            // context, a fixed address and the activity. requireActivity throws
            // IllegalStateException if the fragment is detached.
            vm.abrirNavegador(requireContext(), "https://www.agenciatributaria.es/AEAT.internet/Usuario_App.shtml", requireActivity())
        }

    }

    /**
     * The synthetic imports resolve svHelpWallet and every tv, ll and mb field used above from
     * this layout.
     */
    override fun getFragmentLayout(): Int = R.layout.fragment_help_wallet

    /**
     * Loading states leave this screen unchanged.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returns false for every error and changes no view.
     */
    override fun onError(error: Throwable): Boolean = false

}
