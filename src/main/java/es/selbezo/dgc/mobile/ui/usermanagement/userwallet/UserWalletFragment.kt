/*
 * Runs the user wallet screen: an active user card, a list of the other stored users, three ways
 * to add a user, and dialogs for events sent by the view model.
 * onInitializedWithToolbarsManagement stores the view model and asks it for users, the active user
 * and the wallet state. Each state then reaches onNormal, which copies fields, fills texts, sets
 * visibility, rebuilds the list, sets up the toolbar and attaches click handlers last. Handlers
 * call view-model methods, and their one-shot events return to onSingleEvent, which mostly opens
 * dialogs whose buttons call back into the view model. idioma, activeUser, titularUser and
 * disableUsersWallet are written only by onNormal and read by handlers and dialogs, while
 * certificadoSeleccionado links a certificate pick to the later add-user event.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR
import es.selbezo.dgc.mobile.EVENT_DELETE_USER
import es.selbezo.dgc.mobile.EVENT_ERROR_REFERENCIA_TITULAR
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_DNIE_ADD_USER
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_LOGIN
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_user_wallet.*

import org.kodein.di.generic.instance

/**
 * Screen for the user wallet, with Kodein injecting both the view model and the navigator.
 */
class UserWalletFragment : BaseToolbarsFragment<UserWalletState, UserWalletViewModel, HomeNavigator.Navigation>() {
    /**
     * Keys the incoming state by the fully qualified name of the state class.
     */
    override val inputStateKey: String = UserWalletState::class.java.name
    override val viewModelSeed: UserWalletViewModel by instance()
    override val navigator: HomeNavigator by instance()
    /**
     * Set in onInitializedWithToolbarsManagement; every handler and dialog button goes through it,
     * so using it before that call throws UninitializedPropertyAccessException.
     */
    lateinit var vm: UserWalletViewModel

    /**
     * Stays "es" until the first state replaces it with data.idiomaApp; every text lookup in
     * idiomaUtils is keyed by this value.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    /**
     * Set together with nif from an EVENT_EXPIRED_REFERENCE payload and read when its renew button
     * is pressed, so a click uses the values from the latest such event.
     */
    var reference: String = ""
    /**
     * A new instance is made for each certificate-selection event; the adapter lambdas read this
     * field, so they dismiss whichever dialog was assigned last.
     */
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment
    /**
     * Starts empty; onNormal treats an empty nif as "no active user" and hides the active user
     * card.
     */
    private var activeUser: UserModel = UserModel()
    private var listOtherUsers = mutableListOf<UserModel>()
    var nif: String = ""
    /**
     * A null value means the wallet has no titular; the delete-titular dialogs and the titular
     * branches of the user dialogs dereference it with !!, so those paths expect a titular to be
     * set.
     */
    private var titularUser: UserWithReferenceModel? = UserWithReferenceModel()
    /**
     * Assigned only when a non-expired certificate is picked in the selection dialog, and read by
     * EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO, so that event must follow a pick.
     */
    private lateinit var certificadoSeleccionado: DatosCertificadoModel
    /**
     * Copied from each state; while true, setupButtons attaches handlers only for the titular.
     */
    private var disableUsersWallet: Boolean = false
    /**
     * Holds the most recently shown expired-reference dialog.
     */
    private var dialogExpiredReference: AlertDialog? = null

    /**
     * Entry point once the view model and the main toolbar view model are ready; it only starts
     * loading, and the results arrive later through onNormal and onSingleEvent.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: UserWalletViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
            // Assigned before the loading calls so that handlers and dialogs created from the
            // resulting states can use it.
            vm = viewModel
            vm.getUserListAndUpdateView()
            vm.getActiveUser()
            vm.getWalletState()
            // setupButtons runs from onNormal, once disableUsersWallet, activeUser and titularUser
            // hold the state's values.
    }

    /**
     * Sets up the app bar from the full user list. With an empty list, only the help icon is
     * shown. With one or more users, add-user and wallet configuration appear and help is hidden.
     */
    private fun initializeToolbar(userList: List<UserModel>) {
        val mainActivity = activity as MainActivity
        mainActivity.setScreenFlow(0)

        val title = idiomaUtils.getUsuarios(idioma)
        val muestroDatosIcon = userList.isNotEmpty()
        val disponibleGestionar = userList.isNotEmpty()
        val sinUsuarios = userList.isEmpty()

        val toolbar = ToolbarModel(
            visibility = true,
            isFirstLevelScreen = true,
            title = title,
            activeUserVisibility = false,
            deleteVisibility = false,
            addUserVisibility = muestroDatosIcon,
            closeVisibility = false,
            moreVisibility = false,
            walletConfigVisibility = disponibleGestionar,
            backupActualToolbar = true,
            backCallback = null,
            fechaHoraVisibility = false,
            helpVisibility = sinUsuarios
        )
        // The toolbar model is built fresh on every state, so visibility always follows the latest
        // list.
        mainActivity.setupAppBar(toolbar)
        // Keeps the bottom navigation visible with the users tab selected.
        mainActivity.setupBottomNavigation(visibility = true, idCategory = R.id.iUsers)
    }

    /**
     * Called at the end of every onNormal, after the fields it reads have been refreshed from the
     * state.
     */
    private fun setupButtons() {
        // When the wallet is disabled, handlers are attached only if a titular exists and the
        // active user has a non-empty NIF equal to the titular's. Two empty NIFs never match, and
        // a null titular leaves every button without a handler. With the default field values
        // (flag false), all handlers are attached. Handlers set by an earlier state are dropped
        // first when the wallet is disabled.
        if (disableUsersWallet) {
            // Lists the same eleven views that setEvents binds, so a button added to setEvents
            // must also be added here or it keeps its handler while the wallet is disabled.
            listOf(mcvClaveMovil, mcvClaveMovilInfo, mcvCertificadoElectronico, mcvCertificadoElectronicoInfo, mcvDniElectronico,
                mcvDniElectronicoInfo, mbAddUser, mbActiveUserGestionarUsuario, mbActiveUserDatosCensales,
                mbActiveUserNotificaciones, mbActiveUserMisFirmasPendientes).forEach { it.setOnClickListener(null) }
            titularUser?.let { user ->
                if (activeUser.nif.isNotEmpty() && activeUser.nif == user.nif) {
                    setEvents()
                }
            }
        } else {
            setEvents()
        }
    }

    /**
     * Binds every wallet button with a debounced click; because this runs again on each state,
     * each call replaces the earlier bindings rather than stacking them.
     */
    private fun setEvents() {
        // CLAVE
        mcvClaveMovil.onDebouncedClick {
            vm.goToClaveMovilActivateDevice(idioma)
        }
        mcvClaveMovilInfo.onDebouncedClick {
            // Each info button passes a fixed address and a localized title to
            // abrirElementoDesdeNativo, together with the same "C" and screen-name arguments and
            // no procedure or year.
            val url0 = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?ext=INFO_CLAVE_MOVIL"
            vm.abrirElementoDesdeNativo(url0, requireContext(),"C","userWalletFragment", idiomaUtils.getClaveMovil(idioma), isProcedures = false, ejercicio = "")
        }

        // CERTIFICADO ELECTRONICO
        mcvCertificadoElectronico.onDebouncedClick {
            (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(requireContext()) {
                // Runs as the lambda given to the activity's authentication-factor check, so the
                // store query only happens through that check; the map of certificates it leads to
                // is handled under EVENT_SHOW_MODAL_SELECCION_CERTIFICADO.
                vm.obtenerCertificadosDelAlmacen(12347)
            }
        }
        mcvCertificadoElectronicoInfo.onDebouncedClick {
            val url0 = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=INFO_CERTIFICADO"
            vm.abrirElementoDesdeNativo(url0, requireContext(),"C","userWalletFragment", idiomaUtils.getCertificadoElectronico(idioma), isProcedures = false, ejercicio = "")
        }

        // DNIe
        mcvDniElectronico.onDebouncedClick {
            // Starts adding a user through the NFC flow with the current language.
            vm.addUserFromNfcServicios(requireContext(), idioma)
        }
        mcvDniElectronicoInfo.onDebouncedClick {
            val url0 = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?ext=INFO_DNIE"
            vm.abrirElementoDesdeNativo(url0, requireContext(),"C","userWalletFragment", idiomaUtils.getDniElectronico(idioma), isProcedures = false, ejercicio = "")
        }

        // Boton añadir otro usuario
        mbAddUser.onDebouncedClick {
            // What follows the add-user click is decided by the view model.
            vm.onAddUserClicked()
        }

        // Botones de Usuario Activo
        mbActiveUserGestionarUsuario.onDebouncedClick {
            // The active-user buttons act on whatever user the view model treats as active.
            vm.goToGestionarUsuario(idioma)
        }
        mbActiveUserDatosCensales.onDebouncedClick {
            val url0 = "https://www6.agenciatributaria.gob.es/wlpl/BUGC-JDIT/MdcAcceso"
            vm.abrirElementoDesdeNativo(url0, requireContext(),"C","userWalletFragment", idiomaUtils.getMisDatosCensales(idioma), isProcedures = false, ejercicio = "")
        }
        mbActiveUserNotificaciones.onDebouncedClick {
            // Passes the host activity as MainActivity, so this fragment must be hosted by that
            // activity.
            vm.goToNotificaciones(requireContext(),requireActivity() as MainActivity)
        }
        mbActiveUserMisFirmasPendientes.onDebouncedClick {
            vm.goToActionPortafirmas(requireContext())
        }
    }

    /**
     * Asks for confirmation before removing the titular. {0} in the template takes the titular's
     * printable name and {1} takes its NIF. A template "X {0} ({1})" with name N and NIF F becomes
     * "X N (F)".
     */
    private fun askForDeleteTitular() {
        val dialogManager = DialogManager()
        val title = idiomaUtils.getDesactivarDispositivoAlert(idioma)
        val msg = idiomaUtils.getEliminarTitularMsg(idioma).replace("{0}", titularUser!!.nombrePrintable).replace("{1}", titularUser!!.nif)
        val positiveButtonTxt = idiomaUtils.getDesactivarDispositivo(idioma)
        val negativeButtonTxt = idiomaUtils.getCancelar(idioma)
        // Confirming calls deleteTitular with null as the first argument, whereas the
        // expired-reference dialog passes "S".
        val positiveButtonListener =
            DialogInterface.OnClickListener { dialogInterface, _ ->
                vm.deleteTitular(null, titularUser!!)
            }
        // Cancel only closes the dialog and sends nothing to the view model.
        val negativeButtonListener = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
        dialogManager.getBasicDialog(
            title = title,
            message = msg,
            positiveButtonText = positiveButtonTxt,
            positiveListener = positiveButtonListener,
            negativeButtonText = negativeButtonTxt,
            negativeListener = negativeButtonListener,
            context = requireContext()
        ).show()
    }

    /**
     * Shows nothing while loading.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Shows nothing for any error and always returns false.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Builds a new layout manager and adapter on each call, so rows always match the given list,
     * titular and disable flag instead of being updated in place.
     */
    private fun updateUserList(userList: List<UserModel>, titularUser: UserWithReferenceModel?, disableUsers: Boolean) {
        rvUserList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = UsersAdapter(
                listUsers = userList as MutableList<UserModel>,
                context = context,
                viewModel = vm,
                titularUser = titularUser,
                disableUsers = disableUsers,
                activity = activity as MainActivity,
                idioma = idioma
            )
        }
    }

    /**
     * Steps run in a fixed order: language and texts first, then the state fields, then views, and
     * setupButtons last because it reads those fields.
     */
    override fun onNormal(data: UserWalletState) {
        // Must come before rellenarTextos, which reads idioma.
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        activeUser = data.activeUser
        titularUser = data.usuarioTitular
        disableUsersWallet = data.disableUsersWallet

        // With no users, only the empty-state block is shown; the old adapter is left in place but
        // the list is hidden.
        if (data.userList.isEmpty()) {
            llSinUsuarios.visibility = View.VISIBLE
            mbAddUser.visibility = View.GONE
            mcvItemUser.visibility = View.GONE
            rvUserList.visibility = View.GONE
        } else {
            mbAddUser.visibility = View.VISIBLE
            llSinUsuarios.visibility = View.GONE
            // The add-user button is restyled with these two colors each time a non-empty list
            // arrives.
            val color = resources.getColor(R.color.blue_C1E0FB, null)
            mbAddUser.setBackgroundColor(color)
            mbAddUser.setTextColor(resources.getColor(R.color.colorPrimary, null))
            // The card appears only when the active user has a NIF. The name is first name, a
            // space, then surname, so an empty surname leaves a trailing space.
            if (activeUser.nif.isNotEmpty()) {
                mcvItemUser.visibility = View.VISIBLE
                tvActiveUserName.text = activeUser.nombre + " " + activeUser.apellido
            } else {
                mcvItemUser.visibility = View.GONE
            }
            listOtherUsers.clear()
            // Removes the active user by id, so ids 1, 2 and 3 with active id 2 leave ids 1 and 3
            // in the list.
            listOtherUsers = data.userList.filter { it.id != activeUser.id }.toMutableList()
            if (listOtherUsers.isEmpty()) {
                rvUserList.visibility = View.GONE
            } else {
                rvUserList.visibility = View.VISIBLE
            }
            // Runs even when listOtherUsers is empty, so the list stays current while hidden.
            updateUserList(listOtherUsers,titularUser,disableUsersWallet)
        }
        // Uses the unfiltered list, so a wallet holding only the active user still counts as
        // non-empty for the toolbar.
        initializeToolbar(data.userList)
        setupButtons()
    }

    /**
     * Fills every static label and button text for the given language; it is called again on each
     * state, so a language change shows up on the next state.
     */
    private fun rellenarTextos(idioma: String) {
        tvIdentificate.text = idiomaUtils.getIdentificate(idioma)
        tvClave.text = idiomaUtils.getClaveMovilIncluyeClavePin(idioma)
        tvCertificadoElectronico.text = idiomaUtils.getCertificadoElectronico(idioma)
        tvDniElectronico.text = idiomaUtils.getDniElectronico(idioma)
        mbAddUser.text = idiomaUtils.getAnadirUsuario(idioma)
        mbActiveUserGestionarUsuario.text = idiomaUtils.getGestionarMiUsuario(idioma)
        mbActiveUserDatosCensales.text = idiomaUtils.getMisDatosCensales(idioma)
        mbActiveUserNotificaciones.text = idiomaUtils.getMisNotificaciones(idioma)
        mbActiveUserMisFirmasPendientes.text = idiomaUtils.getMisFirmasPendientes(idioma)
    }

    /**
     * Dispatches one-shot events by type; event types without a case here fall through to the base
     * class.
     */
    override fun onSingleEvent(data: EmaExtraData) {

        // Before any event, the adapter refreshes its data if one exists; one exists only after a
        // state with a non-empty user list.
        if (rvUserList.adapter != null) {
            (rvUserList.adapter as UsersAdapter).updateData()
        }

        when (data.type) {
            // Número de referencia caducado: renovar o volver a la cartera
            EVENT_EXPIRED_REFERENCE -> {
                // The payload must be a UserWithReferenceModel or the cast throws
                // ClassCastException.
                val userWithReference = data.extraData as UserWithReferenceModel
                // Stored in fields rather than captured, so the renew button reads nif and
                // reference when it is clicked.
                nif = userWithReference.nif
                reference = userWithReference.referencia
                val dialogManager = DialogManager()
                val title = idiomaUtils.getTituloNumeroDeReferenciaCaducado(idioma)
                // {0} is replaced, case-sensitively, by the user's printable name.
                val msg = idiomaUtils.getMsgNumeroDeReferenciaCaducado(idioma).replace("{0}",userWithReference.nombrePrintable,false)
                val positiveButtonTxt = idiomaUtils.getRenovar(idioma)
                val negativeButtonTxt = idiomaUtils.getCancelar(idioma)
                val positiveButtonListener =
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Renewing closes the dialog and navigates with the stored NIF and
                        // reference.
                        vm.navigateToRenovarReference(nif, reference)
                    }
                val negativeButtonListener =
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Cancelling closes the dialog and clears the service user in the view
                        // model.
                        vm.clearServiceUser()
                    }
                val dialog = dialogManager.getBasicDialog(
                    title = title,
                    message = msg,
                    positiveButtonText = positiveButtonTxt,
                    positiveListener = positiveButtonListener,
                    negativeButtonText = negativeButtonTxt,
                    negativeListener = negativeButtonListener,
                    context = requireContext()
                )
                dialogExpiredReference = dialog
                dialogExpiredReference!!.show()
            }
            EVENT_SERVER_MESSAGE_ERROR -> {
                val dialogManager = DialogManager()
                val title = idiomaUtils.getPalabraError(idioma)
                // The server text is shown as it arrives; a null payload shows as "null" through
                // toString.
                val msg = (data.extraData).toString()
                val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
                val listener =  DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                val dialog = dialogManager.getBasicDialog(
                    title = title,
                    message = msg,
                    positiveButtonText = positiveButtonTxt,
                    positiveListener = listener,
                    context = requireContext()
                )
                dialog.show()
            }
            EVENT_DELETE_USER -> {
                // The payload's string form is used as the displayed user name.
                askDeleteUser(data.extraData.toString())
            }
            EVENT_LOGIN -> {
                // The payload must be a UserModel. The name joins first name and surname with a
                // space only when the surname is non-empty. N with empty surname gives "N", and
                // empty first name with surname A gives " A".
                with(data.extraData as UserModel) {
                    val nombreUsuario = if (nombre.isNotEmpty()) nombre else ""
                    val nombreApellidoUsuario = if (apellido.isNotEmpty()) "$nombreUsuario $apellido" else nombreUsuario
                    val dialogManager = DialogManager()
                    val title = idiomaUtils.getDeseaIdentificarse(idioma)
                    val msg = idiomaUtils.getWalletMensajeInicioSesion(idioma).replace("{0}", nombreApellidoUsuario)
                    val positiveButtonTxt = idiomaUtils.getIniciarSesion(idioma)
                    val negativeButtonTxt = idiomaUtils.getCancelar(idioma)
                    // Accepting calls loginUser.
                    val positiveButtonListener = DialogInterface.OnClickListener{ dialogInterface, i ->
                        vm.loginUser()
                    }
                    val negativeButtonListener = DialogInterface.OnClickListener{ dialogInterface, i -> dialogInterface.dismiss()}
                    val dialog = dialogManager.getBasicDialog(title = title, message =  msg, positiveButtonText = positiveButtonTxt, positiveListener = positiveButtonListener, negativeButtonText = negativeButtonTxt, negativeListener = negativeButtonListener, context =  requireContext())
                    dialog.show()
                }
            }
            // Aviso que no se puede cancelar
            EVENT_INCORRECT_REFERENCE -> {
                val dialogManager = DialogManager()
                val title = idiomaUtils.getAviso(idioma)
                val msg = (data.extraData).toString()
                val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
                val listener =  DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                // The dialog cannot be cancelled, so only its accept button closes it; the four
                // nulls fill the optional slots between the listener and the context.
                val dialog = dialogManager.getBasicDialogNotCancelable(
                    title, msg, positiveButtonTxt, listener, null, null, null, null, requireContext()
                )
                dialog.show()
            }
            EVENT_SHOW_USER_DELETED -> {
                // The whole event is passed because the dialog reads a UserModel from it.
                showUserDeletedDialog(data)
            }
            EVENT_SHOW_TITULAR_DELETED -> {
                // The payload's string form becomes the dialog message unchanged.
                showTitularDeletedDialog(data.extraData.toString())
            }
            EVENT_DELETE_TITULAR -> {
                askForDeleteTitular()
            }
            EVENT_EXPIRED_REFERENCE_TITULAR -> {
                mostrarDialogoReferenciaTitularCaducada()
            }
            // After an error shown this way, accepting closes the dialog and restarts the app
            // through MainActivity.
            EVENT_REINICIAR_APP -> {
                val dialogManager = DialogManager()
                val title = idiomaUtils.getPalabraError(idioma)
                val msg = (data.extraData).toString()
                val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
                val listener =  DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                    (activity as MainActivity).reiniciarApp()
                }
                val dialog = dialogManager.getBasicDialog(
                    title = title,
                    message = msg,
                    positiveButtonText = positiveButtonTxt,
                    positiveListener = listener,
                    context = requireContext()
                )
                dialog.show()
            }
            // Same as the server error dialog, but with the warning title.
            EVENT_SERVER_MESSAGE_AVISO -> {
                val dialogManager = DialogManager()
                val title = idiomaUtils.getAviso(idioma)
                val msg = (data.extraData).toString()
                val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
                val listener =  DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                val dialog = dialogManager.getBasicDialog(
                    title = title,
                    message = msg,
                    positiveButtonText = positiveButtonTxt,
                    positiveListener = listener,
                    context = requireContext()
                )
                dialog.show()
            }
            // Selección de certificado del almacén
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                // The payload carries a map of serialized certificates and the variante that later
                // deletion and file selection need.
                val mapaCertificadosData = data.extraData as MapaCertificadosModel

                val type = object : TypeToken<Map<String, String>>() {}.type
                // Each value is a JSON string that is turned into a certificate under the same key
                // below.
                val mapaCertificados = mapaCertificadosData.mapaCertificadosSerializados

                val mapaConCertificados = mutableMapOf<String, DatosCertificadoModel>()

                (mapaCertificados as HashMap<String, String>).forEach { (clave, certificadoString) ->
                    val objeto = Gson().fromJson(certificadoString, DatosCertificadoModel::class.java)
                    mapaConCertificados[clave] = objeto
                }

                val fragmentManger = (activity as MainActivity).supportFragmentManager
                // A fresh dialog per event, so certificates from an earlier event are never
                // reused.
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(context = requireContext(),
                                        idioma = idioma,
                                        listDatosCertificado = mapaConCertificados.values.toList(),
                                        miAdapter = SeleccionCertificadoAdapter(
                                            context = requireContext(),
                                            idioma = idioma,
                                            listDatosCertificado = mapaConCertificados.values.toList(),
                                            onClickSeleccionar = { datosCertificadoModel ->
                                                if (datosCertificadoModel.caducado) {
                                                    // An expired certificate cannot be picked. A warning
                                                    // shows its issue and expiry dates in {0} and {1}
                                                    // and offers deletion or cancel.
                                                    val dialog = DialogManager().getBasicDialog(
                                                        idiomaUtils.getAviso(idioma),
                                                        idiomaUtils.getCertificadoExpired(idioma)
                                                            .replace("{0}", datosCertificadoModel.fechaEmision)
                                                            .replace("{1}", datosCertificadoModel.fechaExpiracion),
                                                        idiomaUtils.getEliminar(idioma),
                                                        DialogInterface.OnClickListener { dialogInterface, _ ->
                                                            dialogInterface.dismiss()
                                                            // The selection dialog closes before deletion, and
                                                            // the refresh that follows comes from the view
                                                            // model.
                                                            seleccionCertificadoDialog.dismiss()
                                                            vm.eliminarCertificadoYRefrescar(
                                                                datosCertificadoModel.clave,
                                                                mapaCertificadosData.variante
                                                            )
                                                        },
                                                        idiomaUtils.getCancelar(idioma),
                                                        DialogInterface.OnClickListener { dialogInterface, _ ->
                                                            dialogInterface.dismiss()
                                                        },
                                                        null,
                                                        null,
                                                        requireContext()
                                                    )
                                                    dialog.show()
                                                } else {
                                                    seleccionCertificadoDialog.dismiss()
                                                    // Keeps the certificate with the event's variante so
                                                    // that EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
                                                    // can add the user from it later.
                                                    certificadoSeleccionado = datosCertificadoModel
                                                    certificadoSeleccionado.variante = mapaCertificadosData.variante
                                                    // Continues with the certificate's NIF only; the
                                                    // rest stays in certificadoSeleccionado.
                                                    vm.goToActivarConCertificado(datosCertificadoModel.nif)
                                                }
                                            },
                                            onClickEliminar = { datosCertificadoModel ->
                                                seleccionCertificadoDialog.dismiss()
                                                vm.eliminarCertificadoYRefrescar( datosCertificadoModel.clave, mapaCertificadosData.variante)
                                            }
                                        ),
                                        seleccionarCertificado = true,
                                        isCancelable = true
                                    )
                )
                // Closing the dialog does nothing more; adding a certificate hands the variante
                // and the already parsed certificates to the activity's file picker.
                seleccionCertificadoDialog.setCallback(object : ISeleccionCertificadoDialogCallback {
                    override fun onCloseDialgo() { }
                    override fun onAnadirCertificadoClicked() {
                        // Dismissed before the picker opens.
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(
                            mapaCertificadosData.variante,
                            mapaConCertificados
                        )
                    }
                })
                // Shown on the activity's fragment manager with a fixed tag.
                seleccionCertificadoDialog.show(fragmentManger, "SeleccionCertifocadoDialogFragment")
            }

            // Alta de usuario con el certificado seleccionado
            EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO -> {
                // Reads certificadoSeleccionado, which throws UninitializedPropertyAccessException
                // if no valid certificate was picked before this event.
                val activity = activity as MainActivity
                activity.comprobarFactorAutenticacionYsolicitarDesbloqueo(requireContext()) {
                    // Runs through the activity's authentication-factor check, as the certificate
                    // button does, and calls viewModelSeed with the picked certificate.
                    viewModelSeed.addUserFromCertificate(certificadoSeleccionado, idioma)
                }
            }
            EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB -> {
                val dialogManager = DialogManager()
                val title = idiomaUtils.getAviso(idioma)
                // The message comes from a fixed text, not from the payload.
                val msg = idiomaUtils.getYaExisteNif(idioma)
                val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
                val positiveButtonListener =
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                val dialog = dialogManager.getBasicDialog(
                    title = title,
                    message = msg,
                    positiveButtonText = positiveButtonTxt,
                    positiveListener = positiveButtonListener,
                    context = requireContext()
                )
                dialog.show()
            }
            EVENT_FLOW_WWW1_DNIE_ADD_USER -> {
                // Sin acción para este evento
            }
            EVENT_ERROR_REFERENCIA_TITULAR -> {
                val dialogManager = DialogManager()
                val title = idiomaUtils.getAviso(idioma)
                val msg = idiomaUtils.getInicieSesionTitular(idioma)
                val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
                // With no positive listener, what the button does depends on DialogManager.
                val dialog = dialogManager.getBasicDialog(
                    title = title,
                    message = msg,
                    positiveButtonText = positiveButtonTxt,
                    positiveListener = null,
                    context = requireContext()
                )
                dialog.show()
            }

            // Errores genéricos
            20701, 20703, 20704, 20801, 20803, 20804, 23801, 23803, 23804 -> {
                // These event types are error codes, and the code itself, as a string, selects the
                // generic error dialog's content.
                val dialogManager = DialogManager()
                val dialog = dialogManager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                dialog.show()
            }
            // Handled the same way as the previous group of codes.
            30107, 60307 -> {
                val dialogManager = DialogManager()
                val dialog = dialogManager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                dialog.show()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Confirms deletion of a user. Without a titular, English puts the name in {0} and other
     * languages append it after a space, so name N gives the template plus " N". With a titular,
     * {0} is the name and {1} is the titular's printable name.
     */
    private fun askDeleteUser(name: String) {
        val msg = if (titularUser == null) {
            if (idioma == "en")
                idiomaUtils.getMensajeEliminarUsuario(idioma).replace("{0}",name)
            else
                idiomaUtils.getMensajeEliminarUsuario(idioma) + " $name"
        } else {
            idiomaUtils.getEliminarUsuarioDelTitular(idioma).replace("{0}",name)
                .replace("{1}",titularUser!!.nombrePrintable)
        }
        val dialogManager = DialogManager()
        val title = idiomaUtils.getEliminarUsuarioInt(idioma)
        val positiveButtonTxt = idiomaUtils.getEliminarUsuario(idioma)
        // deleteUser takes no arguments, so the view model decides which user is removed.
        val positiveButtonListener =
            DialogInterface.OnClickListener { dialog, _ ->
                vm.deleteUser()
            }
        val negativeButtonTxt = idiomaUtils.getCancelar(idioma)
        // Cancel only closes the dialog.
        val negativeButtonListener =
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        val dialog = dialogManager.getBasicDialog(
            title = title,
            message = msg,
            positiveButtonText = positiveButtonTxt,
            positiveListener = positiveButtonListener,
            negativeButtonText = negativeButtonTxt,
            negativeListener = negativeButtonListener,
            context = requireContext()
        )
        dialog.show()
    }
    /**
     * Payload must be a UserModel; the name is built as in EVENT_LOGIN, and the message names the
     * titular only when one exists.
     */
    private fun showUserDeletedDialog(data: EmaExtraData) {
        val user = data.extraData as UserModel
        val nombreUsuario = if (user.nombre.isNotEmpty()) user.nombre else ""
        val nombreApellidoUsuario = if (user.apellido.isNotEmpty()) "$nombreUsuario ${user.apellido}" else nombreUsuario
        val msg = if (titularUser == null) {
            idiomaUtils.getMensajeUsuarioEliminado(idioma).replace("{0}", nombreApellidoUsuario)
        } else {
            idiomaUtils.getUsuarioEliminadoConTitular(idioma)
                .replace("{0}", nombreApellidoUsuario)
                .replace("{1}", titularUser!!.nombrePrintable)
        }
        val dialogManager = DialogManager()
        val title = idiomaUtils.getUsuarioEliminado(idioma)
        val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
        val positiveButtonListener =
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        val dialog = dialogManager.getBasicDialog(
            title = title,
            message = msg,
            positiveButtonText = positiveButtonTxt,
            positiveListener = positiveButtonListener,
            context = requireContext()
        )
        // After the dialog opens, the activity is asked to refresh the unread notice count.
        dialog.show()
        val activity = activity as MainActivity
        activity.getNumberUnreadNotices()
    }
    /**
     * The message is taken from the event as is; the title and the later unread-count refresh
     * match the user-deleted dialog.
     */
    private fun showTitularDeletedDialog(mensaje: String) {
        val dialogManager = DialogManager()
        val title = idiomaUtils.getDispositivoDesactivado(idioma)
        val positiveButtonTxt = idiomaUtils.getAceptar(idioma)
        val positiveButtonListener =
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        val dialog = dialogManager.getBasicDialog(
            title = title,
            message = mensaje,
            positiveButtonText = positiveButtonTxt,
            positiveListener = positiveButtonListener,
            context = requireContext()
        )
        dialog.show()
        val activity = activity as MainActivity
        activity.getNumberUnreadNotices()
    }
    /**
     * The positive button only closes the dialog, while the negative one removes the titular with
     * "S"; the title and the negative button share the same text.
     */
    private fun mostrarDialogoReferenciaTitularCaducada() {
        val dialogManager = DialogManager()
        val title = idiomaUtils.getDesactivarDispositivo(idioma)
        val msg = idiomaUtils.getMensajeNumeroDeReferenciaTitularCaducado(idioma)
        val positiveButtonTxt = idiomaUtils.getIrACarteraDeUsuarios(idioma)
        val positiveButtonListener =
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        val negativeButtonTxt = idiomaUtils.getDesactivarDispositivo(idioma)
        val negativeButtonListener =
            DialogInterface.OnClickListener { dialog, _ ->
                vm.deleteTitular("S", titularUser!!)
            }
        val dialog = dialogManager.getBasicDialog(
            title = title,
            message = msg,
            positiveButtonText = positiveButtonTxt,
            positiveListener = positiveButtonListener,
            negativeButtonText = negativeButtonTxt,
            negativeListener = negativeButtonListener,
            context = requireContext()
        )
        dialog.show()
    }

    /**
     * Inflates the wallet layout whose synthetic view references the rest of the class uses.
     */
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_user_wallet
    }
}
