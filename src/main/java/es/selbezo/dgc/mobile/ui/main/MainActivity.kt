/*
 * Hosts the main navigation screen: a top toolbar, a bottom navigation bar, a full-window spinner
 * and a central handler for one-off view model events. State updates from the view model set the
 * language and account holder, then relabel the navigation items. Child fragments drive the
 * toolbar through setupAppBar and report the selected notices, screen flow and current tab through
 * setters. onSingleEvent turns each event code into a dialog, a navigation step or a
 * certificate-import step, and passes unknown codes on to the current child fragment. Certificate
 * import runs in this order: device unlock (biometric prompt or keyguard), a file picker started
 * with a request code, a file-extension check in onActivityResult, and then a password dialog.
 */
package es.selbezo.dgc.mobile.ui.main

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.babel.cdm.components.common.LoggerUtils
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_ASK_LOGOUT
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR_GLOBAL
import es.selbezo.dgc.mobile.EVENT_DELETE_USER_GLOBAL
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REFRESH_GENERAL_NOTICES_FRAGMENT
import es.selbezo.dgc.mobile.EVENT_REFRESH_PERSONAL_NOTICES_FRAGMENT
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AND_RESTART
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_FILE_COPIED
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_FIRMA_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_SHOW_NOTICE_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DISCONECTED
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.EVENT_UPDATE_TOOLBAR
import es.selbezo.dgc.mobile.LOAD_NFC_FROM_SESSION_ACCES_APERTURA_WEB_VIEW
import es.selbezo.dgc.mobile.LOAD_NFC_FROM_SESSION_ACCES_NAVEGACION_WEB_VIEW
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.SAVE_CERTIFICADO_APERTURA_WEB_VIEW
import es.selbezo.dgc.mobile.SAVE_CERTIFICADO_FLUJO_CENTRALIZADO_ACCESO_CERTIFICADO_SOFTWARE_SESION
import es.selbezo.dgc.mobile.SAVE_CERTIFICADO_NAVEGACION_WEB_VIEW
import es.selbezo.dgc.mobile.SHOW_ALERT_EXIST_CERTIFICADO
import es.selbezo.dgc.mobile.SHOW_CERTIFICADO_INSTALADO_CORRECTAMENTE
import es.selbezo.dgc.mobile.SHOW_ERROR_INSTALAR_CERTIFICADO
import es.selbezo.dgc.mobile.SHOW_ERROR_VALIDAR_PASSWORD_CERTIFICADO
import es.selbezo.dgc.mobile.SHOW_SAVE_CERTIFICADO_FROM_ACTION_B_GESTIONAR_CERTIFICADOS
import es.selbezo.dgc.mobile.SHOW_SAVE_CERTIFICADO_FROM_AJUSTES_FRAGMENT
import es.selbezo.dgc.mobile.SHOW_SAVE_CERTIFICADO_FROM_GET_DEVICES
import es.selbezo.dgc.mobile.SHOW_SAVE_CERTIFICADO_FROM_USER_IDENTIFICATION
import es.selbezo.dgc.mobile.SHOW_SAVE_CERTIFICADO_FROM_USER_SESSION
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.HomeToolbarsState
import es.selbezo.dgc.mobile.ui.dialog.firmaspendientes.ITareasPendientesDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.firmaspendientes.TareasPendientesDialogData
import es.selbezo.dgc.mobile.ui.dialog.firmaspendientes.TareasPendientesDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogData
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.modalaviso.IModalAvisoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.modalaviso.ModalAvisoDialogData
import es.selbezo.dgc.mobile.ui.dialog.modalaviso.ModalAvisoDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.INoInternetConnectionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.passwordcertificado.IPasswordCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.passwordcertificado.PasswordCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.passwordcertificado.PasswordCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticesFragment
import es.selbezo.dgc.mobile.ui.notices.PersonalNoticesFragment
import es.selbezo.dgc.mobile.ui.web.WebFragment
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.android.ui.EmaView
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.android.synthetic.main.activity_main.*
import org.kodein.di.generic.instance

/**
 * Acts as the EmaView for MainActivityViewModel with HomeToolbarsState as its state. It also
 * implements DialogInterface.OnClickListener, so it can be passed straight to the logout
 * confirmation dialog as that dialog's button listener.
 */
class MainActivity : BaseActivity(), EmaView<HomeToolbarsState, MainActivityViewModel, HomeNavigator.Navigation>, DialogInterface.OnClickListener {
    /**
     * Assigned only in onViewModelInitalized. Every click listener and most event branches read
     * it, so reading it before then throws. refreshToolbar checks isInitialized for that reason.
     */
    lateinit var vm: MainActivityViewModel
    override val navigator: HomeNavigator by instance()
    /**
     * Injected instance. Several certificate-saving event branches call it directly, while the
     * rest of the activity goes through vm.
     */
    override val viewModelSeed: MainActivityViewModel by instance()
    /**
     * No initial state is handed to the view model, so the first state comes entirely from the
     * view model itself.
     */
    override val inputState: HomeToolbarsState? = null

    /**
     * Replaced by a new instance each time an accepted certificate file comes back in
     * onActivityResult.
     */
    lateinit var passwordCertificadoDialog: PasswordCertificadoDialogFragment
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment
    private lateinit var firmasPendientesDialog: TareasPendientesDialogFragment

    private val idiomaUtils = IdiomaUtils()
    override fun onStateError(error: Throwable) {

    }

    override fun onStateLoading(data: EmaExtraData) {}
    /**
     * idiomaApp is assigned first because the relabelling helpers below read that field rather
     * than the state.
     */
    override fun onStateNormal(data: HomeToolbarsState) {
        idiomaApp = data.idiomaApp
        titular = data.titular
        rellenarTextosBarraNavegacion(data)
        rellenarContentDescription(nombreUsuario)
    }

    private var nombreUsuario = ""
    /**
     * Positional indexes into the bottom navigation menu. They must match the item order in the
     * menu resource, or titles and icons land on the wrong tabs.
     */
    private val indexProcedures = 0
    private val indexNotices = 1
    private val indexUsers = 2
    private val indexInformation = 3
    private val indexSettings = 4

    /**
     * The notices, users and settings tabs are always relabelled in the current language. Tabs 0
     * and 3 take both title and icon from the state, and the icon name is resolved to a drawable
     * through DeviceUtils.getVectorialImage. Only tituloPosicion1 is tested, so position 4 is
     * assumed to arrive together with it.
     */
    private fun rellenarTextosBarraNavegacion(data: HomeToolbarsState) {
        bnvNavigation.menu.getItem(indexNotices).setTitle(idiomaUtils.getAvisos(idiomaApp))
        bnvNavigation.menu.getItem(indexUsers).setTitle(idiomaUtils.getUsuarios(idiomaApp))
        bnvNavigation.menu.getItem(indexSettings).setTitle(idiomaUtils.getAjustes(idiomaApp))
        if (data.tituloPosicion1 != "") {//Al inicio no llega nunguno, cuando se establezca ya lo tendremos en el state
            bnvNavigation.menu.getItem(indexProcedures).title = data.tituloPosicion1
            bnvNavigation.menu.getItem(indexProcedures).icon = ContextCompat.getDrawable(this, DeviceUtils.getVectorialImage(data.imagenPosicion1))
            bnvNavigation.menu.getItem(indexInformation).title = data.tituloPosicion4
            bnvNavigation.menu.getItem(indexInformation).icon = ContextCompat.getDrawable(this, DeviceUtils.getVectorialImage(data.imagenPosicion4))
        }
    }

    /**
     * Same relabelling of tabs 0 and 3 as above, but with values passed in by the caller and no
     * empty-title check. An empty title therefore blanks the tab.
     */
    fun actualizarToolbar(tituloPosicion1: String, imagenPosicion1: String?, tituloPosicion4: String, imagenPosicion4: String?){
        bnvNavigation.menu.getItem(indexProcedures).title = tituloPosicion1
        bnvNavigation.menu.getItem(indexProcedures).icon = ContextCompat.getDrawable(this, DeviceUtils.getVectorialImage(imagenPosicion1))
        bnvNavigation.menu.getItem(indexInformation).title = tituloPosicion4
        bnvNavigation.menu.getItem(indexInformation).icon = ContextCompat.getDrawable(this, DeviceUtils.getVectorialImage(imagenPosicion4))
    }

    /**
     * True between showSpinner and hideSpinner. onBackPressed reads it so that a back press first
     * removes the spinner.
     */
    private var mostrandoSpinner = false
    /**
     * Snapshot of the active user taken by preserveActualActiveUser. It is handed back to the view
     * model exactly once by restoreActiveUser, which then clears this flag.
     */
    private var isAvailableToRestoreActiveUser = false
    private var originalActiveUserNif = ""
    private var originalActiveUserCookiesWww6 = ""
    private var originalActiveUserCookiesWww9 = ""
    private var originalActiveUserCookiesWww12 = ""
    /**
     * Set through estamosEnDespedidaFragment. While it is true, back finishes the whole task
     * instead of navigating.
     */
    private var despedidaFragment = false
    /**
     * Last toolbar that asked to be backed up. updateActionMode restores it when the notice
     * selection becomes empty, so a toolbar with backupActualToolbar must have been shown before
     * that happens.
     */
    private lateinit var actualToolbarModel: ToolbarModel
    /**
     * Non-null while the current toolbar has a custom back action. onBackPressed then clicks
     * ivBack so that action runs instead of the default navigation.
     */
    private var backCallbackGlobal: View.OnClickListener? = null

    /**
     * Applies a ToolbarModel to the top bar. First-level screens show the ivAeat image and hide
     * the back arrow; deeper screens do the reverse. Both title branches keep the title visible,
     * so an empty title only clears the text. Each icon flag maps directly to VISIBLE or GONE.
     */
    private fun updateToolbar(data: ToolbarModel) {
        //Barra superior
        if (data.isFirstLevelScreen) {
            ivAeat.visibility = View.VISIBLE
            ivBack.visibility = View.GONE
        } else {
            ivAeat.visibility = View.GONE
            ivBack.visibility = View.VISIBLE
        }
        //texto de la barra superior
        if (data.title.isEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = ""
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = data.title
        }

        ivFechaHora.visibility = if (data.fechaHoraVisibility) View.VISIBLE else View.GONE
        ivHelp.visibility = if (data.helpVisibility) View.VISIBLE else View.GONE
        ivActiveUser.visibility = if (data.activeUserVisibility) View.VISIBLE else View.GONE
        ivDelete.visibility = if (data.deleteVisibility) View.VISIBLE else View.GONE
        ivAddUser.visibility = if (data.addUserVisibility) View.VISIBLE else View.GONE
        ivClose.visibility = if (data.closeVisibility) View.VISIBLE else View.GONE
        ivMore.visibility = if (data.moreVisibility) View.VISIBLE else View.GONE
        ivAjustesCartera.visibility = if (data.walletConfigVisibility) View.VISIBLE else View.GONE
        // Every toolbar update also requests the unread count. The answer comes back as
        // EVENT_UPDATE_NUMBER_UNREAD_NOTICES and refreshes the notices badge.
        getNumberUnreadNotices()

        if (data.backupActualToolbar) {
            actualToolbarModel = data
        }

        // The ivBack listener is set again on every update, replacing both the default listener
        // from setEventsTopAppBar and the previous toolbar's listener. This keeps
        // backCallbackGlobal and the arrow in agreement.
        backCallbackGlobal = data.backCallback
        if (data.backCallback != null) {
            ivBack.onDebouncedClick {
                data.backCallback.onClick(ivBack)
            }
        } else {
            ivBack.onDebouncedClick {
                onBackPressed()
            }
        }
    }

    private var myLocale: Locale? = null
    /**
     * A null language leaves everything untouched. Otherwise the resources' configuration is
     * switched to the new Locale, e.g. "en". With restart true, this instance finishes and a fresh
     * MainActivity starts, so views are inflated again with the new locale.
     */
    fun setLocale(lang: String?, restart: Boolean) {

        if (lang !== null) {
            myLocale = Locale(lang)
            val res = resources
            val dm = res.displayMetrics
            val conf = res.configuration
            conf.locale = myLocale
            res.updateConfiguration(conf, dm)
            if (restart) {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    // Funcion utilizada para reiniciar la actividad
    fun reiniciarApp() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun finishAndReiniciarApp() {
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * The view model is stored before the listeners are wired, because every listener calls vm.
     */
    override fun onViewModelInitalized(viewModel: MainActivityViewModel) {
        vm = viewModel
        setEventsTopAppBar()
        setEventsBottomNavigation()
    }

    /**
     * Login state 0 hides the active-user icon and 1 shows it. Any other value leaves its
     * visibility unchanged.
     */
    private fun updateUserIconsToolbar(loginState: Int) {
        when (loginState) {
            0 -> {
                ivActiveUser.visibility = View.GONE
            }

            1 -> {
                ivActiveUser.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing until the view model has been assigned, so fragments can call it early in the
     * lifecycle.
     */
    fun refreshToolbar() {
        if (::vm.isInitialized) {
            vm.refreshToolbar()
        }
    }

    /**
     * Wires the top-bar buttons once. The back listener set here is only a default; updateToolbar
     * replaces it on each toolbar change.
     */
    private fun setEventsTopAppBar() {
        ivBack.onDebouncedClick {
            onBackPressed()
        }

        // Opens a fixed official date-and-time page inside the view model's web dialog, using the
        // current language.
        ivFechaHora.onDebouncedClick {
            vm.showWebViewDialog(
                idiomaApp,
                "https://sede.agenciatributaria.gob.es/Sede/Calendario_fecha_y_hora_oficial.html"
            )
        }

        ivActiveUser.onDebouncedClick {
            vm.showReferenceDialog(this, this)
        }

        // Deletion only applies when a fragment has set screenFlow to 1, 2, 3 or 4; in any other
        // flow the tap is ignored. selectedNotices must already be set. With, say, 3 notices
        // selected, the plural title and message replace the singular ones. Confirming passes the
        // flow and the selection to vm.onDeleteClicked.
        ivDelete.onDebouncedClick {
            if (screenFlow == 1 || screenFlow == 2 || screenFlow == 3 || screenFlow == 4){
                //Diferenciamos entre eliminar uno y varios
                var dialogTitle = idiomaUtils.getEliminarAviso(idiomaApp)
                var dialogMessage = idiomaUtils.getMensajeEliminarAviso(idiomaApp)
                if (selectedNotices.size > 1) {
                    dialogTitle = idiomaUtils.getEliminarAvisos(idiomaApp)
                    dialogMessage = idiomaUtils.getMensajeEliminarAvisos(idiomaApp)
                }
                DialogManager().getBasicDialog(
                    dialogTitle,
                    dialogMessage,
                    idiomaUtils.getEliminar(idiomaApp),
                    { di, i -> vm.onDeleteClicked(screenFlow, selectedNotices) },
                    null,
                    null,
                    idiomaUtils.getCancelar(idiomaApp),
                    { di, i -> di.dismiss() },
                    this
                ).show()
            }
        }

        // The help dialog gets the current language and a HelpWalletCallback built with this
        // activity.
        ivHelp.onDebouncedClick {
            val dialog = HelpWalletDialogFragment()
            dialog.setData(HelpWalletDialogData(idiomaApp))
            dialog.setCallback(HelpWalletCallback(this, this))
            dialog.show(supportFragmentManager, "HelpWalletDialogFragment")
        }

        ivAddUser.onDebouncedClick {
            vm.goToIdentifyUser()
        }

        // Closes every open web page at once. It counts the navigation back-stack entries labelled
        // "WebFragment" and pops that many times, so with two web pages open there are two pops.
        // It then clears the session id, refreshes the toolbar and drops Glide's helper fragments.
        // It assumes the first fragment is the NavHostFragment.
        ivClose.onDebouncedClick {
            listWebviewWithData.clear()
            webviewAlreadyInitialized = false
            //Nos guardamos cuantos webview tenemos abiertos y loos quitamos de golpe
            val backStackEntryCount =
                (this.supportFragmentManager.fragments[0] as NavHostFragment).navController.currentBackStack.value.count {
                    it.destination.label == "WebFragment"
                }
            repeat(backStackEntryCount) {
                val actualFragment =
                    (this.supportFragmentManager.fragments[0] as NavHostFragment).navController
                actualFragment.popBackStack()
            }
            vm.cleanJSessionId()
            vm.refreshToolbar()
            clearGlideSupportFragment()
        }

        ivAjustesCartera.onDebouncedClick {
            vm.goToAjustesCartera()
        }

    }

    /**
     * Navigates only when the tapped item differs from fragmentActual, so tapping the current tab
     * again does not reload it. The id is stored and true is returned, so the item is shown as
     * selected. Unknown ids return false and leave the selection unchanged.
     */
    private fun setEventsBottomNavigation() {
        //Clicks
        val context = this
        bnvNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.iInformation -> {
                    if (context.fragmentActual != item.itemId) vm.goToInformation()
                    fragmentActual = item.itemId
                    true
                }

                R.id.iNotices -> {
                    if (context.fragmentActual != item.itemId) vm.goToNoticesMenu()
                    fragmentActual = item.itemId
                    true
                }

                R.id.iProcedures -> {
                    if (context.fragmentActual != item.itemId) vm.goToProcedures()
                    fragmentActual = item.itemId
                    true
                }

                R.id.iSettings -> {
                    if (context.fragmentActual != item.itemId) vm.goToSettings()
                    fragmentActual = item.itemId
                    true
                }

                R.id.iUsers -> {
                    if (context.fragmentActual != item.itemId) vm.goToUsers()
                    fragmentActual = item.itemId
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Current screen flow as reported by fragments through setScreenFlow. Its value decides
     * whether the delete button acts.
     */
    private var screenFlow = 0
    /**
     * The view model is initialised before anything else. The toolbar starts hidden until a
     * fragment calls setupAppBar.
     */
    override fun createActivity(savedInstanceState: Bundle?) {
        super.createActivity(savedInstanceState)
        initializeViewModel(this)
        hideToolbar()
    }

    override fun getLayout(): Int = R.layout.activity_main

    override fun getToolbarTitle(): String = ""

    override fun getNavGraph(): Int = R.navigation.navigation_main

    fun showTopToolbar(model: ToolbarModel) = setupAppBar(model)

    /**
     * Contents are applied before visibility, so a toolbar that is revealed already shows the new
     * model.
     */
    fun setupAppBar(toolbarModel: ToolbarModel) {
        updateToolbar(toolbarModel)
        if (toolbarModel.visibility) {
            showToolbar()
        } else {
            hideToolbar()
        }
    }

    fun goToUserWalletPage() {
        vm.goToUsers()
    }

    fun goToFirstScreen() {
        vm.goToFirstScreen()
    }

    /**
     * Decision order: the spinner is dismissed first if showing; a custom back callback wins; the
     * farewell screen closes the whole task. Otherwise, a WebFragment acts only when
     * checkIfLastPage returns true, then pops the activity back stack if its host holds more than
     * one child, or falls back to default back. A non-web screen pops when the activity holds more
     * than one fragment.
     */
    override fun onBackPressed() {
        if (mostrandoSpinner) {
            //Si se esta mostrando el spinner al pulsar atras lo ocultamos
            hideSpinner()
        }
        when {
            backCallbackGlobal != null -> {
                ivBack.performClick()
            }

            despedidaFragment -> finishAffinity()

            else -> {
                clearGlideSupportFragment()
                val actualfragment =
                    this.supportFragmentManager.fragments[0].childFragmentManager.fragments[0]
                if (actualfragment is WebFragment) {
                    if (actualfragment.checkIfLastPage()) {
                        if (this.supportFragmentManager.fragments[0].childFragmentManager.fragments.size > 1) {
                            refreshToolbar()
                            this.supportFragmentManager.popBackStack()
                            return
                        }
                        refreshToolbar()
                        super.onBackPressed()
                    }
                } else {
                    if (this.supportFragmentManager.fragments.size > 1) {
                        refreshToolbar()
                        this.supportFragmentManager.popBackStack()
                    } else {
                        refreshToolbar()
                        super.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Each Glide SupportRequestManagerFragment found is removed in its own transaction. commit()
     * is asynchronous, so removal completes after this method returns.
     */
    fun clearGlideSupportFragment() {
        //Elimina los fragments de soporte de Glide
        for (fragment in this.supportFragmentManager.fragments) {
            if (fragment is SupportRequestManagerFragment) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.remove(fragment)
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Starts as an empty model and is replaced by each state. When it is null, the delete messages
     * use the wording without an account holder.
     */
    var titular: UserWithReferenceModel? = UserWithReferenceModel()

    /**
     * Shows the message from the event under the device-deactivated title, then asks for a fresh
     * unread count.
     */
    fun showTitularDeletedDialog(mensaje: String) {
        val messageError = mensaje
        DialogManager().getBasicDialog(
            title = idiomaUtils.getDispositivoDesactivado(idiomaApp),
            message = messageError,
            positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
            positiveListener = { di, i ->
                di.dismiss()
            },
            context = this,
        ).show()
        getNumberUnreadNotices()
    }

    private var nif = ""
    /**
     * Cleared by the close button together with webviewAlreadyInitialized.
     */
    var listWebviewWithData = ArrayList<WebView>()
    /**
     * Replaced only by a non-empty map in selectCertificateFile, so an empty or null map keeps the
     * previous certificates.
     */
    var mapaConCertificados: Map<String, DatosCertificadoModel> = mutableMapOf()
    /**
     * Continuation after a successful unlock. It is stored here so the keyguard fallback, which
     * returns through onActivityResult with request code 1, can run the same step as a biometric
     * success.
     */
    private lateinit var desbloqueoOkCallback: (() -> Unit)

    //Eventos single recibidos por la MainActivity
    override fun onSingleEvent(data: EmaExtraData) {
        // Dispatches each single event by its type code. Codes not matched here go to the current
        // child fragment, which must then be a BaseToolbarsFragment or the cast throws.
        when (data.type) {
            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> {
                UrlUtils.openExternalBrowser(this, data.extraData.toString(), idiomaApp)
            }

            EVENT_SHOW_PROGRESS -> {
                showSpinner()
            }

            EVENT_HIDE_PROGRESS -> {
                hideSpinner()
            }

            EVENT_REFRESH_TOOLBAR -> {
                refreshToolbar()
            }

            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getPalabraError(idiomaApp),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            // The activity is passed as the listener for both buttons, so the choice arrives in
            // onClick below, which tells the buttons apart by their id.
            EVENT_ASK_LOGOUT -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idiomaApp),
                    idiomaUtils.getMensajeCerrarSesion(idiomaApp),
                    idiomaUtils.getCerrarSesion(idiomaApp),
                    this,
                    null,
                    null,
                    idiomaUtils.getCancelar(idiomaApp),
                    this,
                    this
                ).show()
            }

            EVENT_GENERIC_ERROR -> {
                DialogManager().getGenericErrorDialog(this, null, idiomaApp).show()
            }

            // The SMS-related text from extraData is appended directly after the localised
            // message.
            EVENT_SMS_ASKED -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getMensajePinSms(idiomaApp) + data.extraData,
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            EVENT_GO_BACK -> {
                onBackPressed()
            }

            // The plural message is chosen from the selection size at the time the event arrives.
            // The snackbar stays for 3000 ms.
            EVENT_SHOW_NOTICE_DELETED -> {
                val mensajeAvisoEliminadoCorrectamente = idiomaUtils.getMensajeAvisoEliminadoCorrectamente(idiomaApp)
                showSnackBar(
                    if (selectedNotices.size > 1) idiomaUtils.getMensajeAvisosEliminadosCorrectamente(idiomaApp)
                    else mensajeAvisoEliminadoCorrectamente,
                    3000
                )
            }

            // extraData must be an Int here. The badge logic treats 0 or less as no unread
            // notices.
            EVENT_UPDATE_NUMBER_UNREAD_NOTICES -> {
                showNumberUnreadNotices(data.extraData as Int)
            }

            // Splits the saved path at its last slash. For "/sdcard/Download/a.pdf" the name is
            // "a.pdf" and the folder is "/sdcard/Download". A path without any slash yields the
            // whole string for both.
            EVENT_SHOW_FILE_COPIED -> {
                val path = data.extraData.toString()
                val patharray = path.split("/")
                val fileName = patharray.last()
                val folderName = path.substringBeforeLast("/")
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getFicheroGuardado(idiomaApp) + " $fileName " + idiomaUtils.getEnCarpeta(
                        idiomaApp
                    ) + " $folderName",
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            // Only valid while the general notices screen is the current child; any other screen
            // makes the cast throw.
            EVENT_REFRESH_GENERAL_NOTICES_FRAGMENT -> {
                (this.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as GeneralNoticesFragment).loadData()
            }

            // Same as above for the personal notices screen.
            EVENT_REFRESH_PERSONAL_NOTICES_FRAGMENT -> {
                (this.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as PersonalNoticesFragment).loadData()
            }

            EVENT_SHOW_USER_DELETED -> {
                showUserDeletedDialog(data)
            }

            EVENT_SHOW_TITULAR_DELETED -> {
                showTitularDeletedDialog(data.extraData.toString())
            }

            // This dialog cannot be cancelled. Accepting is the only way out, and it finishes this
            // instance and starts a new MainActivity.
            EVENT_SERVER_MESSAGE_AND_RESTART -> {
                val message = data.extraData.toString()
                val activity = this
                DialogManager().getBasicDialogNotCancelable(
                    title = idiomaUtils.getPalabraError(idiomaApp),
                    message = message,
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                        activity.finish()
                        activity.startActivity(
                            Intent(
                                activity,
                                MainActivity::class.java
                            )
                        )
                    },
                    context = this,
                ).show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            EVENT_DELETE_TITULAR_GLOBAL -> {
                val footerState = data.extraData as UserWithReferenceModel
                askForDeleteTitular(footerState)
            }

            EVENT_DELETE_USER_GLOBAL -> {
                askDeleteUser(data.extraData.toString())
            }

            // The {0} placeholder is replaced by the user text carried in extraData, then the
            // toolbar is refreshed to drop that user's icons.
            EVENT_SHOW_USER_DISCONECTED -> {
                showSnackBar(idiomaUtils.getSeHaDesconectado(idiomaApp).replace("{0}", data.extraData.toString()))
                refreshToolbar()
            }

            // extraData is the login state that updateUserIconsToolbar maps to the active-user
            // icon.
            EVENT_UPDATE_TOOLBAR -> {
                updateUserIconsToolbar(data.extraData as Int)
            }

            // The incoming map holds a key and a JSON string per certificate. Each string is
            // parsed with Gson into a DatosCertificadoModel and stored in a LinkedHashMap, so the
            // adapter lists certificates in the order the source map iterates them.
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                val model = data.extraData as MapaCertificadosModel
                val type = object : TypeToken<DatosCertificadoModel?>() {}.type
                val mapaCertificadosSerializados = model.mapaCertificadosSerializados as HashMap<*, *>
                val certificadosMap = LinkedHashMap<String, DatosCertificadoModel>()
                for (mapEntrey in mapaCertificadosSerializados) {
                    val key = mapEntrey.key as String
                    val valueDatosCertificadoModelSerializado = mapEntrey.value as String
                    val gson = Gson()
                    val datosCertificadoModel: DatosCertificadoModel = gson.fromJson(
                        valueDatosCertificadoModelSerializado,
                        DatosCertificadoModel::class.java
                    )
                    certificadosMap[key] = datosCertificadoModel
                }

                val fragmentManager = supportFragmentManager
                val context = this
                //Mostramos un nuevo fragment con los certificados disponibles
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(
                        context = context,
                        idioma = idiomaApp,
                        listDatosCertificado = ArrayList(certificadosMap.values),
                        miAdapter = SeleccionCertificadoAdapter(
                            context = context,
                            idioma = idiomaApp,
                            listDatosCertificado = ArrayList(certificadosMap.values),
                            onClickSeleccionar = {
                                //Comprobación de certificado caducado
                                if (it.caducado) {
                                    // For an expired certificate, a dialog shows its issue and
                                    // expiry dates. The delete button closes both dialogs and asks
                                    // the view model to remove that certificate and refresh the
                                    // list.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idiomaApp),
                                        idiomaUtils.getCertificadoExpired(idiomaApp)
                                            .replace("{0}", it.fechaEmision)
                                            .replace("{1}", it.fechaExpiracion),
                                        idiomaUtils.getEliminar(idiomaApp),
                                        { di, i ->
                                            di.dismiss()
                                            seleccionCertificadoDialog.dismiss()
                                            vm.eliminarCertificadoYRefrescar(
                                                it.clave,
                                                model.variante
                                            )
                                        },
                                        idiomaUtils.getCancelar(idiomaApp),
                                        { di, i -> di.dismiss() },
                                        null,
                                        null,
                                        this
                                    ).show()
                                    // Leaves only the selection lambda, so an expired certificate
                                    // is never imported.
                                    return@SeleccionCertificadoAdapter
                                }
                                //El certificado no esta caducado, continuamos con la importación
                                seleccionCertificadoDialog.dismiss()
                                it.variante = model.variante
                                viewModelSeed.addUserFromCertificate(it, context)
                            },
                            onClickEliminar = {
                                seleccionCertificadoDialog.dismiss()
                                vm.eliminarCertificadoYRefrescar(it.clave, model.variante)
                            }),
                        seleccionarCertificado = true,
                        isCancelable = true
                    )
                )
                seleccionCertificadoDialog.setCallback(object : ISeleccionCertificadoDialogCallback {
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        // model.variante becomes the file picker's request code. Only codes listed
                        // in onActivityResult lead to the password dialog.
                        selectCertificateFile(model.variante, certificadosMap)
                    }

                    override fun onCloseDialgo() {
                    }
                })
                seleccionCertificadoDialog.show(
                    fragmentManager,

                    "SeleccionCertifocadoDialogFragment"
                )
            }

            SHOW_ERROR_VALIDAR_PASSWORD_CERTIFICADO -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getProblemaVerificarPassword(idiomaApp),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            // The certificate store is read only after the device unlock succeeds. extraData must
            // be the Int variante.
            SHOW_SAVE_CERTIFICADO_FROM_USER_SESSION -> {
                comprobarFactorAutenticacionYsolicitarDesbloqueo(this) {
                    vm.obtenerCertificadosDelAlmacen(data.extraData as Int)
                }
            }

            // A certificate obtained while identifying a user is saved first, and then used to add
            // that user.
            SHOW_SAVE_CERTIFICADO_FROM_USER_IDENTIFICATION -> {
                val certificate = data.extraData as DatosCertificadoModel
                viewModelSeed.saveCertificate(certificate)
                viewModelSeed.addUserFromCertificate(certificate, this)
            }

            // After the user confirms, and only once the device is unlocked, the serial number is
            // requested and the activation handler is configured for this variante. Its initial
            // phase then starts; if no handler was created, the safe call skips it.
            SHOW_ALERT_EXIST_CERTIFICADO -> {
                val variante = data.extraData as Int
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getExisteCertificadoContinuarImpor(idiomaApp),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                        comprobarFactorAutenticacionYsolicitarDesbloqueo(this) {
                            vm.obtenerNumeroDeSerie(variante)

                            vm.configurarFaseActivationHandler(variante)
                            vm.activationHandler?.onFaseInicialHandler()
                        }
                    },
                    context = this,
                ).show()
            }

            EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getYaExisteNif(idiomaApp),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            SHOW_SAVE_CERTIFICADO_FROM_AJUSTES_FRAGMENT, SHOW_SAVE_CERTIFICADO_FROM_GET_DEVICES -> {
                val model = data.extraData as DatosCertificadoModel
                viewModelSeed.saveCertificate(model)
            }

            // Saves the certificate and reloads the store list with the fixed variante 12350, one
            // of the request codes onActivityResult handles.
            SHOW_SAVE_CERTIFICADO_FROM_ACTION_B_GESTIONAR_CERTIFICADOS -> {

                val certificado = data.extraData as DatosCertificadoModel
                viewModelSeed.saveCertificate(certificado)
                viewModelSeed.obtenerCertificadosDelAlmacen(12350)
            }

            SAVE_CERTIFICADO_APERTURA_WEB_VIEW -> {
                val model = data.extraData as DatosCertificadoModel
                viewModelSeed.saveCertificate(model)
                viewModelSeed.continueAfterImportarCertificadoWebElement(this, model)
            }

            // The certificate is saved and kept in certificadoSoftware before the current
            // WebFragment resumes navigation. The current child must be that WebFragment.
            SAVE_CERTIFICADO_NAVEGACION_WEB_VIEW -> {
                val model = data.extraData as DatosCertificadoModel
                viewModelSeed.saveCertificate(model)
                certificadoSoftware = CertificadoSoftwareModel(
                    model.clave,
                    model.certificado,
                    model.password
                )
                val actualfragmentWeb =
                    this.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as WebFragment
                actualfragmentWeb.continuarNavegacion()

            }

            LOAD_NFC_FROM_SESSION_ACCES_APERTURA_WEB_VIEW -> {
                viewModelSeed.continueAfterNfcWebElement(this)
            }

            LOAD_NFC_FROM_SESSION_ACCES_NAVEGACION_WEB_VIEW -> {
                val actualfragmentWeb =
                    this.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as WebFragment
                actualfragmentWeb.continuarNavegacion()
            }

            EVENT_SHOW_MODAL_FIRMA_PENDIENTE -> {
                val tareasPendientes = data.extraData as TareasPendientesDialogData
                showFirmasPendiente(tareasPendientes)
            }

            SHOW_CERTIFICADO_INSTALADO_CORRECTAMENTE -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getCertificadoInstaladoCorrectamente(idiomaApp),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            SHOW_ERROR_INSTALAR_CERTIFICADO -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getSeHaProducidoErrorInstalarCertificado(idiomaApp),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }

            // Saves the certificate and hands its key, content and password to the view model to
            // finish the centralised software-certificate flow.
            SAVE_CERTIFICADO_FLUJO_CENTRALIZADO_ACCESO_CERTIFICADO_SOFTWARE_SESION -> {
                val model = data.extraData as DatosCertificadoModel
                viewModelSeed.saveCertificate(model)
                viewModelSeed.finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(
                    CertificadoSoftwareModel(
                        model.clave,
                        model.certificado,
                        model.password
                    )
                )
            }

            22202 -> {
                showNoInternetDialog()
            }

            // Each of these codes is passed as its own text to the generic error dialog, e.g.
            // 22303 becomes "22303".
            22301, 22303, 22304 -> {
                val idErrorDialog = data.type
                DialogManager().getGenericErrorDialog(this, idErrorDialog.toString(), idiomaApp)
                    .show()
            }

            60307 -> {
                DialogManager().getGenericErrorDialog(this, "60307", idiomaApp).show()
            }

            else -> {
                (this.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as BaseToolbarsFragment<*, *, *>)
                    .callOnSingleEvent(data)
            }
        }
    }

    /**
     * Builds the display name from first name and surname. "Ana" and "Ruiz" give "Ana Ruiz"; an
     * empty first name gives " Ruiz" with a leading space. The message mentions the account holder
     * only when titular is set, which requires a non-null titular at that point.
     */
    fun showUserDeletedDialog(data: EmaExtraData) {
        val user = data.extraData as UserModel
        var userName = ""
        if (user.nombre.isNotEmpty()) {
            userName = user.nombre
        }
        if (user.apellido.isNotEmpty()) {
            userName += " ${user.apellido}"
        }
        val messageDeleteUser = if (this.titular == null) {
            idiomaUtils.getMensajeUsuarioEliminado(idiomaApp)
                .replace("{0}", userName)
        } else {
            idiomaUtils.getUsuarioEliminadoConTitular(idiomaApp)
                .replace("{0}", userName).replace("{1}", this.titular!!.nombrePrintable)
        }
        DialogManager().getBasicDialog(
            title = idiomaUtils.getUsuarioEliminado(idiomaApp),
            message = messageDeleteUser,
            positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
            positiveListener = { di, i ->
                di.dismiss()
            },
            context = this,
        ).show()
        getNumberUnreadNotices()
    }

    /**
     * The message gets the holder's printable name in {0} and NIF in {1}. Confirming calls
     * deleteTitularGlobal with a null first argument; the dialog is not dismissed here.
     */
    fun askForDeleteTitular(titular: UserWithReferenceModel) {
        val activity = this
        DialogManager().getBasicDialog(
            idiomaUtils.getDesactivarDispositivoAlert(idiomaApp),
            idiomaUtils.getEliminarTitularMsg(idiomaApp)
                .replace("{0}", titular.nombrePrintable)
                .replace("{1}", titular.nif),
            idiomaUtils.getDesactivarDispositivo(idiomaApp),
            { di, i ->
                activity.vm.deleteTitularGlobal(null, titular)
            },
            null,
            null,
            idiomaUtils.getCancelar(idiomaApp),
            { di, i -> di.dismiss() },
            this
        ).show()
    }

    /**
     * English messages have a {0} placeholder for the name, while the other languages append it
     * after a space, so "Ana" in Spanish gives the message followed by " Ana". With an account
     * holder set, both {0} and {1} are filled.
     */
    fun askDeleteUser(name: String) {
        var messageDeleteUser: String = if (this.titular == null) {
            if (idiomaApp == "en") {
                idiomaUtils.getMensajeEliminarUsuario(idiomaApp)
                    .replace("{0}", name)
            } else {
                idiomaUtils.getMensajeEliminarUsuario(idiomaApp) + " $name"
            }
        } else {
            idiomaUtils.getMensajeEliminarUsuarioDelTitular(idiomaApp)
                .replace("{0}", name)
                .replace("{1}", this.titular!!.nombrePrintable)
        }
        val activity = this
        DialogManager().getBasicDialog(
            idiomaUtils.getEliminarUsuarioInt(idiomaApp),
            messageDeleteUser,
            idiomaUtils.getEliminar(idiomaApp),
            { di, i ->
                activity.vm.deleteUserGlobal()
            },
            null,
            null,
            idiomaUtils.getCancelar(idiomaApp),
            { di, i ->
                di.dismiss()
            },
            this
        ).show()
    }

    /**
     * The window flag and the progress bar change on the UI thread, so any thread may call this.
     * mostrandoSpinner is updated at once on the calling thread.
     */
    fun hideSpinner() {
        try {
            runOnUiThread {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                pbMainActivity.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.mostrandoSpinner = false
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the spinner is visible, so no
     * screen can be tapped until hideSpinner runs.
     */
    fun showSpinner() {
        try {
            runOnUiThread {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                pbMainActivity.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.mostrandoSpinner = true
    }

    /**
     * Handles the logout dialog buttons: positive logs out, neutral dismisses, any other button
     * does nothing here.
     */
    public override fun onClick(p0: DialogInterface?, p1: Int) {
        when (p1) {
            DialogInterface.BUTTON_POSITIVE -> {
                vm.logout()
            }

            DialogInterface.BUTTON_NEUTRAL -> {
                p0!!.dismiss()
            }

            else -> {

            }
        }
    }

    /**
     * Checks the launching intent's extras for the notices flag, forwards every result to all
     * child fragments of the host, and then handles only RESULT_OK for code 1 (keyguard unlock)
     * and the certificate picker codes.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (intent?.extras != null) {
            intent?.extras?.getBoolean("navegarAavisos", false)
            if (intent?.extras?.getBoolean("navegarAavisos", false) ==
                true
            ) {
                vm.goToNoticesMenu()
            }
        }

        // The host's children receive every result, including results this activity also handles
        // below.
        for (fragment in this.supportFragmentManager.fragments[0].childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Request code 1 is started only by askToUnlockWithKeyguard, which runs after
                    // solicitarDesbloqueo has stored this callback.
                    desbloqueoOkCallback()
                }

                12347, 12349, 12350, 12351, 12355, 12356, 12358 -> {

                    // An unreadable or wrongly named file stops the flow here. The check itself
                    // has already shown the warning dialog.
                    if (!validateFileExtensionForCertificate(data?.data)) {
                        return
                    }
                    val fragmentManager = this.supportFragmentManager
                    passwordCertificadoDialog = PasswordCertificadoDialogFragment()
                    // Cancelable for every request code except 12358, whose centralised flow waits
                    // for the dialog's answer.
                    passwordCertificadoDialog.setData(
                        PasswordCertificadoDialogData(
                            idioma = idiomaApp,
                            isCancelable = requestCode != 12358
                        )
                    )
                    // The callback receives the picked file's intent and the request code, so it
                    // can route the password to the right import flow.
                    passwordCertificadoDialog.setCallback(MainActivityPasswordCertificadoCallback(data, this, this, requestCode))
                    passwordCertificadoDialog.show(
                        fragmentManager,
                        "PasswordCertifocadoDialogFragment"
                    )
                }
            }
        }
    }

    /**
     * Reads the picked document's display name through the content resolver and accepts only names
     * ending in ".pfx" or ".p12". The check is case-sensitive, so "cert.PFX" is rejected. A null
     * uri or a failed query is caught. The finally block shows the warning whenever the result is
     * false, including after exceptions.
     */
    private fun validateFileExtensionForCertificate(uri: Uri?): Boolean {
        var esValidaExtension = false
        try {
            // The query, because it only applies to a single document, returns only
            // one row. There's no need to filter, sort, or select fields, because
            // we want all fields for one document.
            val cursor: Cursor? = contentResolver.query(uri!!, null, null, null, null)
            if (cursor != null) {
                val indexDATA = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (indexDATA > -1) {
                    cursor.moveToFirst()
                    val displayName = cursor.getString(indexDATA)
                    if (displayName.endsWith(".pfx") || displayName.endsWith(".p12")) {
                        esValidaExtension = true
                    }
                    cursor.close()
                }
            }
            if (esValidaExtension) {
                return esValidaExtension
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (!esValidaExtension) {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idiomaApp),
                    message = idiomaUtils.getFicheroNoPuedeImportarse(idiomaApp),
                    positiveButtonText = idiomaUtils.getAceptar(idiomaApp),
                    positiveListener = { di, i ->
                        di.dismiss()
                    },
                    context = this,
                ).show()
            }
        }
        return esValidaExtension
    }

    private lateinit var noInternetDialog : NoInternetConnectionDialogFragment

    /**
     * A new dialog is built for every no-connection event. Its confirm button simply closes it.
     */
    private fun showNoInternetDialog() {
        val fragmentManager = supportFragmentManager
        noInternetDialog = NoInternetConnectionDialogFragment()
        noInternetDialog.setData(
            NoInternetConnectionDialogData(
                idiomaUtils.getMensajeSinInternet(idiomaApp),
                idiomaUtils.getMensajeIntentarMasTarde(idiomaApp),
                idiomaUtils.getAceptar(idiomaApp),
                idiomaUtils.getCerrar(idiomaApp)
            )
        )
        noInternetDialog.setCallback(object : INoInternetConnectionDialogCallback {
            override fun onConfirmClicked() {
                noInternetDialog.dismiss()
            }

            override fun onDismiss() {

            }
        })
        noInternetDialog.show(
            fragmentManager,
            "NoInternetConnectionDialogFragment"
        )
    }

    // Kotlin callers use the setter functions below, so the property setters get other JVM names.
    @set:JvmName("assignFragmentActual")
    var fragmentActual = R.id.iProcedures

    fun setFragmentActual(id: Int) { fragmentActual = id }

    /**
     * Only a request; the count arrives later as EVENT_UPDATE_NUMBER_UNREAD_NOTICES.
     */
    fun getNumberUnreadNotices() {
        vm.getNumberUnreadNotices()
    }

    /**
     * A count of 5 shows the badge with 5. Zero or a negative count hides it and clears its
     * number.
     */
    private fun showNumberUnreadNotices(countNotices : Int) {
        val badge = bnvNavigation.getOrCreateBadge(R.id.iNotices)
        if (countNotices > 0) {
            badge.isVisible = true
            badge.number = countNotices
        } else {
            badge.isVisible = false
            badge.clearNumber()
        }
    }

    /**
     * Set by notice screens before the delete button, the deletion snackbar or updateActionMode
     * read it; reading it earlier throws.
     */
    private lateinit var selectedNotices : List<NoticeModel>

    fun setSelectedNotices(selectedNotices: List<NoticeModel>){
        this.selectedNotices = selectedNotices
    }

    fun setScreenFlow(screenFlow : Int){
        this.screenFlow = screenFlow
    }

    fun setNif(nif : String) { this.nif = nif }

    /**
     * With nothing selected, the backed-up toolbar returns and the unread count is refreshed.
     * Otherwise a selection toolbar shows the count as its title, e.g. "2" for two notices, and
     * uses the given back callback.
     */
    fun updateActionMode(backCallback: View.OnClickListener?) {
        if (this.selectedNotices.isEmpty()) {
            this.setupAppBar(actualToolbarModel)
            getNumberUnreadNotices()
        } else {
            this.setupAppBar(
                ToolbarModel(
                    true,
                    false,
                    this.selectedNotices.size.toString(),
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    backCallback,
                    false,
                    false
                )
            )
        }
    }

    /**
     * Public entry point with the fixed 3000 ms duration.
     */
    fun showSnackBar(texto: String) {
        showSnackBar(texto, 3000)
    }

    fun getIdioma(): String {
        return idiomaApp
    }

    /**
     * Anchored to the clSnackbar view, so the layout must contain that id.
     */
    private fun showSnackBar(
        texto: String,
        duracion: Int
    ) {
        val snackbar =
            Snackbar.make(
                findViewById(R.id.clSnackbar),
                texto,
                duracion
            )
        snackbar.show()
    }

    /**
     * Default language until the first state arrives. Every localised text and dialog in this
     * activity reads it.
     */
    private var idiomaApp = "es"
    @set:JvmName("assignWebviewAlreadyInitialized")
    var webviewAlreadyInitialized: Boolean = false

    fun setWebviewAlreadyInitialized(value: Boolean) { webviewAlreadyInitialized = value }

    /**
     * Handles notification intents delivered to the running activity. Type "I" asks first and then
     * shows the notice modal with its title, message, url and timestamp. Type "P" goes straight to
     * notices when navegarAavisos is true, otherwise it asks first. Other types, or no extras, do
     * nothing, and any exception is only printed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val extras = intent?.extras
            if (extras != null) {
                val tipoNotificacionI =
                    extras.getString("tipoNotificacion", "")
                if (tipoNotificacionI == "I") {
                    val titulo = extras.getString("titulo", "")
                    val mensaje: String = extras.getString("mensaje", "")
                    val url = extras.getString("url", "")
                    val timestamp = extras.getString("timesptamp")
                    val dialog = DialogManager().getBasicDialog(
                        idiomaUtils.getAvisoDeNovedad(idiomaApp),
                        idiomaUtils.getDeseaAccederAvisoDeNovedad(idiomaApp),
                        idiomaUtils.getAcceder(idiomaApp),
                        { dialog, which ->
                            dialog.dismiss()
                            val supportFragmentManagerInformativa = supportFragmentManager
                            val modalAvisosDialog = ModalAvisoDialogFragment()
                            modalAvisosDialog.setData(
                                ModalAvisoDialogData(
                                    titulo, mensaje, url, timestamp,
                                    idiomaApp
                                )
                            )
                            modalAvisosDialog.setCallback(object :
                                IModalAvisoDialogCallback {
                                override fun onMasInformacionClicked() {
                                    modalAvisosDialog.dismiss()
                                }
                            })
                            modalAvisosDialog.show(
                                supportFragmentManagerInformativa,
                                "ModalAvisoDialogFragment"
                            )
                        },
                        null,
                        null,
                        idiomaUtils.getCancelar(idiomaApp),
                        { dialog, which -> dialog.dismiss() },
                        this
                    )
                    dialog.show()
                } else if (tipoNotificacionI == "P") {
                    // navegamos a aviso personal
                    val justOpenedApp = extras.getBoolean("navegarAavisos")
                    if (justOpenedApp) {
                        vm.goToNoticesMenu()
                    } else {
                        val dialog = DialogManager().getBasicDialog(
                            idiomaUtils.getAvisoPersonal(idiomaApp),
                            idiomaUtils.getDeseaAccederAvisoPersonal(idiomaApp),
                            idiomaUtils.getAcceder(idiomaApp),
                            { di, i ->
                                di.dismiss()
                                vm.goToNoticesMenu()
                            },
                            null,
                            null,
                            idiomaUtils.getCancelar(idiomaApp),
                            { dialog, which -> dialog.dismiss() },
                            this
                        )
                        dialog.show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Sets the accessibility descriptions of the toolbar icons for the language code passed in.
     */
    private fun rellenarContentDescription(idioma: String) {
        ivAeat.contentDescription = idiomaUtils.getLogoAgenciaTributaria(idioma)
        ivBack.contentDescription = idiomaUtils.getVolver(idioma)
        ivFechaHora.contentDescription = idiomaUtils.getFechaHora(idioma)
        ivActiveUser.contentDescription = idiomaUtils.getUsuarioActivo(idioma)
        ivDelete.contentDescription = idiomaUtils.getEliminar(idioma)
        ivAddUser.contentDescription = idiomaUtils.getAnadirNuevoUsuario(idioma)
        ivClose.contentDescription = idiomaUtils.getCerrar(idioma)
        ivMore.contentDescription = idiomaUtils.getMasOpciones(idioma)
    }

    /**
     * Records the active user and its three cookie values so restoreActiveUser can reinstate them
     * once.
     */
    fun preserveActualActiveUser(
        activeUserNif: String,
        activeUserCookiesWww6: String,
        activeUserCookiesWww9: String,
        activeUserCookiesWww12: String
    ) {
        this.isAvailableToRestoreActiveUser = true
        this.originalActiveUserNif = activeUserNif
        this.originalActiveUserCookiesWww6 = activeUserCookiesWww6
        this.originalActiveUserCookiesWww9 = activeUserCookiesWww9
        this.originalActiveUserCookiesWww12 = activeUserCookiesWww12
    }

    /**
     * Restores only if a snapshot exists, then clears the flag, so a second call does nothing
     * until the next preserveActualActiveUser.
     */
    fun restoreActiveUser() {
        if (this.isAvailableToRestoreActiveUser) {
            vm.restoreActiveUser(
                originalActiveUserNif,
                originalActiveUserCookiesWww6,
                originalActiveUserCookiesWww9,
                originalActiveUserCookiesWww12
            )
            this.isAvailableToRestoreActiveUser = false
        }
    }

    fun estamosEnDespedidaFragment(valor: Boolean) {
        despedidaFragment = valor
    }

    /**
     * Setting selectedItemId fires the item listener, which navigates only if the id differs from
     * fragmentActual.
     */
    fun setupBottomNavigation(visibility: Boolean, idCategory: Int) {
        if (visibility) {
            bnvNavigation.visibility = View.VISIBLE
            bnvNavigation.selectedItemId = idCategory
        } else {
            bnvNavigation.visibility = View.GONE
        }
    }

    /**
     * One-shot guard: consultarTareasPendientes runs once, then stays blocked until
     * setShowPeticionDeFirma(true).
     */
    @set:JvmName("assignShowPeticionDeFirma")
    var showPeticionDeFirma = true

    fun setShowPeticionDeFirma(value: Boolean) { showPeticionDeFirma = value }
    /**
     * Without a secure lock screen, the user sees a warning with a button to security settings and
     * the callback never runs. Otherwise the same prompt is shown in both cases, with a
     * fingerprint subtitle when weak biometrics can authenticate and a credential subtitle when
     * they cannot.
     */
    fun comprobarFactorAutenticacionYsolicitarDesbloqueo(context: Context, desbloqueoOkCallback: () -> Unit) {
        val km =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isDeviceSecure = km.isDeviceSecure
        if (!isDeviceSecure) {
            //Dispositivo sin preguntar PIN o huella
            val activity = this
            DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idiomaApp),
                idiomaUtils.getPorSuSeguridadProteja(idiomaApp),
                idiomaUtils.getAceptar(idiomaApp),
                { dialog, i ->
                    dialog.dismiss()
                },
                idiomaUtils.getIrAAjustes(idiomaApp),
                { dialog, i ->
                    activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                },
                null,
                null,
                this
            ).show()
            return
        }
        val biometricManager = BiometricManager.from(this)
        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
        ) {

            //Dispositivo con Huella que podemos comprobarla
            solicitarDesbloqueo(
                context = this,
                subtitulo = idiomaUtils.getUtilizaTuHuella(idiomaApp),
                desbloqueoOkCallback = {
                    desbloqueoOkCallback()
                })
        } else {
            //Dispositivo con bloqueo por PIN
            solicitarDesbloqueo(
                context = this,
                subtitulo = idiomaUtils.getUtilizaCredencial(idiomaApp),
                desbloqueoOkCallback = {
                    desbloqueoOkCallback()
                }
            )
        }
    }

    /**
     * Stores the callback for the keyguard fallback, then shows a BiometricPrompt whose callbacks
     * run on the main executor. Lockout, user cancel and the negative button end silently. Any
     * other error falls back to the keyguard screen. Success runs the callback. A failed attempt
     * is only logged, and the prompt stays open for another try.
     */
    private fun solicitarDesbloqueo(
        context: Context,
        subtitulo: String,
        desbloqueoOkCallback: (() -> Unit)
    ) {
        this.desbloqueoOkCallback = desbloqueoOkCallback
        val executor: Executor = ContextCompat.getMainExecutor(context)
        val biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT ||
                        errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT ||
                        errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                        //cancelado por el usuario o bloqueo de la biometría

                    } else {
                        askToUnlockWithKeyguard()
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    desbloqueoOkCallback()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    LogManager().log(
                        MainActivity::class.java.name,
                        "BiometricManager - onAuthenticationFailed()",
                        true, LoggerUtils.LogLevel.ERROR
                    )
                }
            })

        // On API levels above Q, the allowed authenticators are set explicitly to weak biometrics
        // or device credential; older levels enable device credential through
        // setDeviceCredentialAllowed.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(idiomaUtils.getIdentificarUsuario(idiomaApp))
                .setSubtitle(subtitulo)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build()
            biometricPrompt.authenticate(promptInfo)
        } else {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(idiomaUtils.getIdentificarUsuario(idiomaApp))
                .setSubtitle(subtitulo)
                .setDeviceCredentialAllowed(true) // Permite usar el PIN, patrón o contraseña del dispositivo.
                .build()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    /**
     * createConfirmDeviceCredentialIntent returns null when no secure lock is set, and then
     * nothing is shown. A success comes back to onActivityResult as request code 1.
     */
    private fun askToUnlockWithKeyguard() {
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val intent = km.createConfirmDeviceCredentialIntent(
            idiomaUtils.getIdentificarUsuario(
                idiomaApp
            ),
            idiomaUtils.getUtilizaCredencial(idiomaApp)
        )
        if (intent != null) {
            ActivityCompat.startActivityForResult(this, intent, 1, Bundle())
        }
    }

    //Abre el selector de archivos para elegir el fichero del certificado
    fun selectCertificateFile(requestCode: Int, mapaCertificados: Map<String, DatosCertificadoModel>?) {
        //Se guarda el valor para acceder mediante el clave al datosCertificadoModel
        if (mapaCertificados != null && mapaCertificados.isNotEmpty()) {
            this.mapaConCertificados = mapaCertificados
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            intent,
            requestCode
        )
    }

    /**
     * Public entry that reads the certificate store only after the device unlock succeeds.
     */
    fun obtenerCertificadosDelAlmacen(variante: Int) {
        comprobarFactorAutenticacionYsolicitarDesbloqueo(this) {
            vm.obtenerCertificadosDelAlmacen(variante)
        }
    }

    /**
     * The first call queries pending tasks and blocks any further calls until showPeticionDeFirma
     * is set to true again.
     */
    fun consultarTareasPendientes(tipoOrigen: String) {
        if (showPeticionDeFirma) {
            showPeticionDeFirma = false
            vm.consultarTareasPendientes(tipoOrigen)
        }
    }

    /**
     * Rebuilds the dialog data with the current language, keeping the account holder, origin type
     * and element. Accepting closes the dialog and passes the original data to
     * vm.loginUsuarioTitularAndNavigate.
     */
    private fun showFirmasPendiente(tareasPendientes: TareasPendientesDialogData) {
        val context = this
        val fragmentManager = this.supportFragmentManager
        firmasPendientesDialog = TareasPendientesDialogFragment()
        firmasPendientesDialog.setData(
            TareasPendientesDialogData(
                idioma = idiomaApp,
                titular = tareasPendientes.titular,
                tipoOrigen = tareasPendientes.tipoOrigen,
                element = tareasPendientes.element
            )
        )
        firmasPendientesDialog.setCallback(object : ITareasPendientesDialogCallback {
            override fun onAccederFirmaClicked() {
                firmasPendientesDialog.dismiss()
                this@MainActivity.vm.loginUsuarioTitularAndNavigate(tareasPendientes, context)
            }

            override fun onOtroMomentoClicked() {
                firmasPendientesDialog.dismiss()
            }
        })
        firmasPendientesDialog.show(
            fragmentManager,

            "TareasPendientesDialogFragment"
        )
    }
}
