/*
 * Shows the main menu as a list of menu elements, and turns one-shot events from its view model
 * into dialogs or calls on MainActivity. State arrives through onNormal, which copies the
 * language, the pending element id, the section flag and the active user into fields. It then
 * either hands the welcome flow to the view model, or sets the toolbar and fills the RecyclerView.
 * setTitle and setupMenu read those fields, so they must be assigned first. onSingleEvent switches
 * on the event type; its certificate branch parses each certificate from JSON, builds a selection
 * dialog and sends selection, deletion and add actions back to the view model or the activity.
 */
package es.selbezo.dgc.mobile.ui.menu

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_APP_NOT_UPDATED
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR_GLOBAL
import es.selbezo.dgc.mobile.EVENT_DELETE_USER_GLOBAL
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_TWITTER
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SERVICE_UNAVAILABLE
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.MenuUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Fragmento que muestra el menú principal
 */
class MenuFragment: BaseToolbarsFragment<MenuState, MenuViewModel, HomeNavigator.Navigation>() {

    override val inputStateKey: String = MenuState::class.java.name
    /**
     * Both the view model seed and the navigator are resolved through Kodein's instance() delegate
     * instead of being built here.
     */
    override val viewModelSeed: MenuViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Instancia de MenuViewModel para acceder a sus métodos
     */
    @Suppress("LateinitUsage")
    lateinit var vm: MenuViewModel

    /**
     * Lista de elementos del menú
     */
    private lateinit var elements: List<ElementModel>

    /**
     * Idioma
     */
    var idioma: String = "es"

    /**
     * Utilidades de textos según el idioma
     */
    var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * Nos indica si estamos en Procedimientos o Información
     */
    private var isProcedures: Boolean = true

    /**
     * Id del elemento del menú pendiente de navegar
     */
    private lateinit var pendingToExecuteIrPaginaNativa: String

    /**
     * Diálogo que muestra la lista de certificados disponibles
     */
    @Suppress("LateinitUsage")
    lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment

    /**
     * Usuario activo
     */
    private var activeUser: UserModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: MenuViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // Every handler below reaches the view model through vm, so it has to be assigned here
        // before onNormal or onSingleEvent use it; reading a lateinit property before assignment
        // throws UninitializedPropertyAccessException.
        vm = viewModel
    }

    override fun onNormal(data: MenuState) {
        // These fields are copied before branching because setTitle reads activeUser and
        // isProcedures, and setupMenu reads pendingToExecuteIrPaginaNativa, idioma and
        // isProcedures.
        idioma = data.idiomaApp
        pendingToExecuteIrPaginaNativa = data.pendingToExecuteIrPaginaNativa
        isProcedures = data.isProcedures
        activeUser = data.activeUser

        // When fromWelcome is true, only the view model is told, with the language; the title, the
        // elements and the list are left untouched, so elements stays unassigned on that pass.
        when (data.fromWelcome) {
            true -> vm.fromWelcome(idioma)
            else -> {
                setTitle(data.title)
                (activity as MainActivity).setScreenFlow(5)

                // elements must be set before setupMenu, because both the adapter and
                // getElementFromId iterate over it.
                elements = data.elements
                setupMenu()
            }

        }
        

    }

    override fun onLoading(data: EmaExtraData) {
        // Poner aqui tareas asincronas que lance el fragment
    }

    override fun onError(error: Throwable):Boolean {
        // Propagar con false a nivel superior si no se trata de error controlado
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {

            // The dialog's button listener both closes the dialog and sends the user to the wallet
            // page through MainActivity.
            EVENT_NOT_LOGGED -> {
                val onCancelListener =
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).goToUserWalletPage()
                    }

                DialogManager().getLoggedErrorDialog(requireContext(), onCancelListener, idioma).show()
            }
            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> {
                UrlUtils.openExternalBrowser(
                    requireContext(),
                    data.extraData.toString(),
                    idioma
                )
            }

            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                // The payload is cast without a check, so an event of this type carrying any other
                // object throws ClassCastException.
                val mapaCertificadosModel = data.extraData as MapaCertificadosModel

                val itemType = object : TypeToken<Map<String, String>>() {}.type

                // The cast requires the runtime map to be a HashMap, whose iteration order is
                // unspecified; the order of the certificates shown follows that iteration.
                val mapaConCertificadosSerializados =
                    mapaCertificadosModel.mapaCertificadosSerializados as HashMap<String, String>

                // A LinkedHashMap keeps the keys in the order they are parsed, and that order
                // decides both list copies built below.
                val mapaConCertificados = LinkedHashMap<String, DatosCertificadoModel>()

                // Cada certificado viene serializado en JSON
                mapaConCertificadosSerializados.forEach{ (key, value) ->
                    val json = value
                    // Each value is one certificate serialized as JSON; Gson parses it into
                    // DatosCertificadoModel, and malformed JSON throws JsonSyntaxException out of
                    // this handler.
                    val datosCertificadoModelItem = Gson().fromJson(json, DatosCertificadoModel::class.java)

                    mapaConCertificados[key] = datosCertificadoModelItem
                }

                val supportFragmentManager = (activity as MainActivity).supportFragmentManager

                // A new dialog replaces the field on every event; the lambdas below read the field
                // when they run, so they always act on the latest dialog.
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                // The dialog and the adapter each get their own ArrayList copy of the parsed
                // values, so changing one list does not change the other.
                seleccionCertificadoDialog.setData(SeleccionCertificadoDialogData(
                    requireContext(),
                    idioma,
                    ArrayList(mapaConCertificados.values),
                    SeleccionCertificadoAdapter(
                        requireContext(),
                        idioma,
                        ArrayList(mapaConCertificados.values),
                        {
                            // This first adapter callback handles a tap on a certificate; when
                            // variante is 12350 the tap does nothing.
                            if (mapaCertificadosModel.variante != 12350) {
                                // An expired certificate is not used; instead a warning is shown
                                // in which {0} is replaced by the issue date and {1} by the expiry
                                // date, with buttons to delete it or cancel.
                                if (it.caducado) {
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getCertificadoExpired(idioma)
                                            .replace("{0}", it.fechaEmision)
                                            .replace("{1}", it.fechaExpiracion),
                                        idiomaUtils.getEliminar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            // Confirming deletion closes both the warning and the
                                            // selection dialog, then the view model deletes the
                                            // certificate by clave and refreshes for the same
                                            // variante.
                                            seleccionCertificadoDialog.dismiss()
                                            vm.eliminarCertificadoYRefrescar(it.clave, mapaCertificadosModel.variante)
                                        },
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        null,
                                        null,
                                        requireContext()
                                    )
                                        .show()
                                } else {
                                    // A valid certificate closes the dialog and is stamped with
                                    // the map's variante; only variante 12351 goes on to open the
                                    // web view with the certificate, password, clave and nif,
                                    // while other values just close the dialog.
                                    seleccionCertificadoDialog.dismiss()
                                    it.variante = mapaCertificadosModel.variante

                                    if (mapaCertificadosModel.variante == 12351) {
                                        vm.accesoWebViewCertificadoEnSesion(
                                            it.certificado,
                                            it.password,
                                            it.clave,
                                            requireContext(),
                                            requireActivity(),
                                            it.nif
                                        )
                                    }
                                }
                            }
                        },
                        {
                            // This second callback deletes straight away, with no confirmation
                            // step, unlike the expired-certificate path above.
                            seleccionCertificadoDialog.dismiss()
                            vm.eliminarCertificadoYRefrescar(it.clave, mapaCertificadosModel.variante)
                        }
                    ),
                    true,
                    true
                ))

                // Adding a certificate closes the dialog and passes the variante and the already
                // parsed map to MainActivity's file picker.
                seleccionCertificadoDialog.setCallback(object : ISeleccionCertificadoDialogCallback {
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(
                            mapaCertificadosModel.variante,
                            mapaConCertificados
                        )
                    }
                    // Closing the dialog needs no extra work here.
                    override fun onCloseDialgo() {}

                })

                seleccionCertificadoDialog.show(
                    supportFragmentManager,
                    "SeleccionCertifocadoDialogFragment"
                )

               }
            EVENT_SHOW_USER_DELETED -> {
                (activity as MainActivity).showUserDeletedDialog(data)
            }
            // The spinner is hidden first, then the server text in extraData is shown under the
            // error title; the unused second button and listener slots are passed as null.
            EVENT_SERVER_MESSAGE_ERROR -> {
                (activity as MainActivity).hideSpinner()
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            // Unlike the other server dialogs, the accept button here also restarts the app after
            // dismissing, and no spinner is hidden.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            EVENT_SERVICE_UNAVAILABLE -> {
                (activity as MainActivity).hideSpinner()
                // The text comes from idiomaUtils in the current language, not from extraData.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeServicioNoDisponible(idioma),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                (activity as MainActivity).hideSpinner()
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            EVENT_APP_NOT_UPDATED -> {
                // The update button opens this app's store page, limited to the
                // com.android.vending package; any failure, such as that app being absent, is
                // caught and only printed, and the listener does not dismiss the dialog.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getActualizar(idioma),
                    DialogInterface.OnClickListener { _, _ ->
                        try {
                            val appStoreIntent = Intent(Intent.ACTION_VIEW)
                            appStoreIntent.data =
                                Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                            appStoreIntent.setPackage("com.android.vending")
                            startActivity(appStoreIntent)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext() ).show()
            }
            EVENT_SHOW_TITULAR_DELETED -> {
                (activity as MainActivity).showTitularDeletedDialog(data.extraData.toString())
            }
            // The profile is first opened in its dedicated app by package name; if that app is
            // missing, startActivity throws ActivityNotFoundException and the same URL opens in
            // the in-app browser through the view model with origin "menu".
            EVENT_OPEN_TWITTER -> {
                //check si esta instalado
                try {
                    val twitterIntent = Intent(Intent.ACTION_VIEW)

                    twitterIntent.setPackage("com.twitter.android")
                    twitterIntent.data = Uri.parse("https://twitter.com/exampleagency")
                    startActivity(twitterIntent)
                } catch (exception: ActivityNotFoundException) {
                    vm.abrirNavegadorInterno(requireContext(), "https://twitter.com/exampleagency", isProcedures, "menu")
                }
            }
            EVENT_DELETE_USER_GLOBAL -> {
                (activity as MainActivity).askDeleteUser(data.extraData.toString())
            }
            EVENT_DELETE_TITULAR_GLOBAL -> {
                (activity as MainActivity).askForDeleteTitular(data.extraData as UserWithReferenceModel)
            }
            // Each of these numeric event types shows the same generic error dialog, with the type
            // number passed as text.
            23601, 23603, 23604, 24601, 24603, 24604, 25101, 25103, 25104 -> {
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }
            else -> {
                // Any other event type falls through to the base fragment.
                super.onSingleEvent(data)
            }
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_menu
    }

    /**
     * Pone el título del fragmento
     */
    private fun setTitle(title: String) {
        val mainActivity = (activity as MainActivity)
        // The active-user badge is shown only when activeUser is not null, which is why onNormal
        // assigns activeUser before calling this method.
        mainActivity.setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = title,
                activeUserVisibility = activeUser!=null,
                deleteVisibility = false,
                addUserVisibility = false,
                closeVisibility = false,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = true,
                backCallback = null,
                fechaHoraVisibility = false,
                helpVisibility = false
            )
        )
        // The bottom bar highlights Procedures or Information according to isProcedures.
        mainActivity.setupBottomNavigation(true, if (isProcedures) R.id.iProcedures else R.id.iInformation)
    }

    /**
     * Inicia el fragmento del menú y muestra los ítems de éste
     */
    private fun setupMenu() {

            // A non-empty pending id triggers one simulated click on the matching element, which
            // may be null if nothing matches. The id is then cleared so that a later setupMenu
            // call on this fragment does not repeat the click. The list is still built afterwards.
            if(pendingToExecuteIrPaginaNativa != ""){
                (activity as MainActivity).let { mainActivity ->
                    vm.simulateClickOnMenuItem(
                        getElementFromId(pendingToExecuteIrPaginaNativa),
                        pendingToExecuteIrPaginaNativa,
                        context = requireContext(),
                        idioma,
                        isProcedures
                    )
                    pendingToExecuteIrPaginaNativa = ""
                }
            }
        requireView().findViewById<RecyclerView>(R.id.rvMenu).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets a filtered mutable copy, in which retainAll keeps only elements
            // that MenuUtils accepts; elements itself is not changed, so getElementFromId can
            // still find filtered-out entries.
            adapter = MenuAdapter(elements.toMutableList().apply { retainAll { MenuUtils.isValidMenuElement(it) } }, context, vm, isProcedures, idioma)
        }
    }

    /**
     * Obtiene el ElementModel con el id indicado, buscando también
     * dentro de cada elemento del menú
     */
    private fun getElementFromId(
        idElemento: String
    ): ElementModel? {

            // Elements are checked in list order. For each one, its own id is tested first and
            // then its own getElementFromId lookup, and the first hit wins. For example, with [A,
            // B], where A's lookup finds X and B's id is X, the search returns A's result.
            for (elementModel in elements) {
                if (elementModel.id_elemento.equals(idElemento)) {
                    return elementModel
                } else if (elementModel.getElementFromId(idElemento) != null) {
                    return elementModel.getElementFromId(idElemento)
                }
            }
        // No match, including an empty elements list, returns null.
        return null
    }

}
