/*
 * Shows the information screen: it lists the menu elements held in the state, sets up the host
 * MainActivity's toolbar and bottom navigation, and turns the view model's one-off events into
 * dialogs, browser or store launches, or calls on the activity. Each onNormal first stores the
 * language, the active user and the elements, then builds the toolbar and the list from them.
 * onSingleEvent picks an action by event type and passes unknown types to the base class. Every
 * dialog text is looked up through IdiomaUtils in the language last stored.
 */
package es.selbezo.dgc.mobile.ui.information

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_APP_NOT_UPDATED
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR_GLOBAL
import es.selbezo.dgc.mobile.EVENT_DELETE_USER_GLOBAL
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SERVICE_UNAVAILABLE
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.InformationState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.MenuUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class InformationFragment: BaseToolbarsFragment<InformationState, InformationViewModel, HomeNavigator.Navigation>() {
    override val inputStateKey: String = InformationState::class.java.name
    override val viewModelSeed: InformationViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Set in onInitializedWithToolbarsManagement and passed to each adapter built by setupMenu, so
     * it must be assigned before the first onNormal.
     */
    lateinit var vm: InformationViewModel
    private lateinit var elements: List<ElementModel>
    /**
     * Stays "es" until the first onNormal, so events handled before then get Spanish texts.
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    private var activeUser: UserModel? = null

    override fun getFragmentLayout()= R.layout.fragment_information

    override fun onInitializedWithToolbarsManagement(
        viewModel: InformationViewModel,
        mainToolbarViewModel: MainActivityViewModel) {
        this.vm = viewModel
    }

    /**
     * Fields are filled before the calls that read them: setTitle reads activeUser, and setupMenu
     * reads idioma and the lateinit elements, which would throw if read unassigned.
     */
    override fun onNormal(data: InformationState) {
        idioma = data.idiomaApp
        activeUser = data.activeUser
        setTitle(data.title)
        (activity as MainActivity).setScreenFlow(5)
        elements = data.elements
        setupMenu()
    }

    /**
     * Left empty, so the loading state changes nothing on this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /** STYLES AND VIEWS SETUP **/

    private fun setTitle(title: String) {
        val mainActivity = activity as MainActivity
        // Shows the toolbar as a first-level screen with every action button hidden. The
        // active-user item shows only when onNormal received a non-null user.
        val toolBarConfig = ToolbarModel(
            visibility = true,
            isFirstLevelScreen = true,
            title = title,
            activeUserVisibility = activeUser != null,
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
        mainActivity.setupAppBar(toolBarConfig)
        // Marks the information item as selected in the bottom navigation.
        mainActivity.setupBottomNavigation(true, R.id.iInformation)
    }

    private fun setupMenu() {
        // Uses view!!, so this throws if the fragment has no view when the state arrives.
        val rv: RecyclerView = view!!.findViewById(R.id.rvInformation)
        val layoutManager = LinearLayoutManager(rv.context)
        rv.layoutManager = layoutManager
        // The copy is filtered instead of data.elements, so the state's own list is never changed.
        // With five elements where MenuUtils rejects two, the adapter gets three.
        val elementsList = elements.toMutableList()
        elementsList.retainAll { MenuUtils.isValidMenuElement(it) }
        // A new adapter is built on every onNormal, so the list always shows the latest elements
        // and language.
        rv.adapter = InformationAdapter(elementsList, rv.context, vm, false, idioma)
    }

    /** HANDLE COMMANDS **/

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type){
            // extraData is cast straight to UserWithReferenceModel. Any other payload throws
            // ClassCastException here.
            EVENT_DELETE_TITULAR_GLOBAL -> {
                (activity as MainActivity).askForDeleteTitular(data.extraData as UserWithReferenceModel)
            }
            EVENT_DELETE_USER_GLOBAL -> {
                (activity as MainActivity).askDeleteUser(data.extraData.toString())
            }
            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> {
                UrlUtils.openExternalBrowser(requireContext(), data.extraData.toString(), idioma)
            }
            // On confirm, the dialog is closed and the activity goes to the user wallet page.
            EVENT_NOT_LOGGED -> {
                DialogManager().getLoggedErrorDialog(
                    requireContext(),
                    { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).goToUserWalletPage() },
                    idioma
                ).show()
            }
            // The server text is shown under an error title. Accepting closes the dialog and
            // restarts the app through the activity.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).reiniciarApp() },
                    context = requireContext()
                ).show()
            }
            EVENT_SHOW_USER_DELETED -> {
                (activity as MainActivity).showUserDeletedDialog(data)
            }
            EVENT_SHOW_TITULAR_DELETED -> {
                (activity as MainActivity).showTitularDeletedDialog(data.extraData.toString())
            }
            // The update button sends ACTION_VIEW for this app's store page, pinned to the store
            // app's package. Any exception from the launch is only printed, and the screen stays
            // as it is.
            EVENT_APP_NOT_UPDATED -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getActualizar(idioma),
                    { _: DialogInterface, _: Int ->
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse("https://play.google.com/store/apps/details?id="+requireContext().packageName)
                            intent.setPackage("com.android.vending")
                            startActivity(intent)
                        } catch (anfe: Exception){
                            anfe.printStackTrace()
                        }
                    },
                    context = requireContext()
                ).show()
            }
            // The spinner is hidden before the notice, so the dialog is not left under a loading
            // indicator.
            EVENT_SERVER_MESSAGE_AVISO -> {
                (activity as MainActivity).hideSpinner()
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss()},
                    context = requireContext()
                ).show()
            }
            // Unlike the other notices, this one ignores extraData and shows a fixed localized
            // "service unavailable" text.
            EVENT_SERVICE_UNAVAILABLE -> {
                (activity as MainActivity).hideSpinner()
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeServicioNoDisponible(idioma),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() },
                    context = requireContext()
                ).show()
            }
            // Same layout as the notice case but with an error title. Accepting only closes the
            // dialog.
            EVENT_SERVER_MESSAGE_ERROR -> {
                (activity as MainActivity).hideSpinner()
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    },
                    context = requireContext()
                ).show()
            }
            // These numeric event types all open the same generic error dialog, with the type
            // itself passed as text.
            23601, 24601, 25101, 23603, 23604, 24603, 24604, 25103, 25104 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }
            else -> {
                // Any type not matched above is left to the base fragment's handling.
                super.onSingleEvent(data)
            }
        }
    }
}
