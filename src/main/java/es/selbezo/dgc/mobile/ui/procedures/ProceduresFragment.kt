/*
 * Shows the procedures menu as a list and reacts to one-off events raised by ProceduresViewModel.
 * When a ProceduresState arrives, onNormal stores the language, any pending page and the active
 * user. It then either hands the welcome case to the view model or sets up the toolbar and fills
 * the RecyclerView. Building the list first runs any pending native page, then checks the shared
 * deep link for a document check or a video meeting. Most events open a dialog through
 * DialogManager or call a method on the hosting MainActivity, which every cast here assumes is the
 * host.
 */
package es.selbezo.dgc.mobile.ui.procedures

import android.content.ActivityNotFoundException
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
import es.selbezo.dgc.mobile.EVENT_OPEN_TWITTER
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SERVICE_UNAVAILABLE
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.MenuUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ProceduresFragment : BaseToolbarsFragment<ProceduresState, ProceduresViewModel, HomeNavigator.Navigation>() {
    /**
     * Resolved from the Kodein container by the delegate on first access, not at construction.
     */
    override val viewModelSeed: ProceduresViewModel by instance()
    override val navigator: HomeNavigator by instance()

    override val inputStateKey = ProceduresState::class.java.name
    /**
     * Assigned only in the non-welcome branch of onNormal, so setupMenu may read it only after
     * that assignment.
     */
    private lateinit var elements: List<ElementModel>
    private var activeUser: UserModel? = null
    /**
     * Defaults to "es" until the first onNormal, so texts from idiomaUtils use that value before
     * then.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    /**
     * An empty string means nothing is pending. setupMenu resets it to "" after running it, so a
     * later rebuild does not run the same page twice.
     */
    private lateinit var pendingToExecuteIrPaginaNativa: String

    override fun onInitializedWithToolbarsManagement(viewModel: ProceduresViewModel, mainToolbarViewModel: MainActivityViewModel) {
        // onNormal, setupMenu, onSingleEvent and evaluateFromDeepLink all go through vm, and any
        // read before this assignment throws UninitializedPropertyAccessException.
        vm = viewModel
    }

    lateinit var vm: ProceduresViewModel

    /**
     * Loading states change nothing on this screen.
     */
    override fun onLoading(data: EmaExtraData) {

    }

    /**
     * activeUser is stored before setTitle runs, so the toolbar flag derived from it matches the
     * state just received.
     */
    override fun onNormal(data: ProceduresState) {
        idioma = data.idiomaApp
        pendingToExecuteIrPaginaNativa = data.pendingToExecuteIrPaginaNativa
        activeUser = data.activeUser
        // In the welcome case no title, screen flow or list is set up, and elements keeps whatever
        // an earlier pass assigned, if any.
        if (data.fromWelcome) {
            vm.fromWelcome(idioma)
        } else {
            setTitle(data.title)
            (activity as MainActivity).setScreenFlow(5)
            elements = data.elements
            setupMenu()
        }
    }

    /**
     * Returns false for every error, so no error counts as handled here.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * ToolbarModel takes positional flags. Only the fourth depends on state and is true exactly
     * when a user is active; the rest are fixed for this screen.
     */
    private fun setTitle(title: String) {
        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                true,
                true,
                title,
                activeUser != null,
                false,
                false,
                false,
                false,
                false,
                true,
                null,
                true,
                false
            )
        )
        (activity as MainActivity).setupBottomNavigation(true, R.id.iProcedures)
    }

    private fun setupMenu() {
        if (pendingToExecuteIrPaginaNativa != "") {
            // Runs the stored page as if its menu item had been tapped, before the list is built.
            vm.simulateClickOnMenuItem(pendingToExecuteIrPaginaNativa, requireContext(), (activity as MainActivity), idioma)
            pendingToExecuteIrPaginaNativa = ""
        }

        // Needs the fragment view to exist; view!! throws NullPointerException if it has not been
        // created yet.
        val rv = view!!.findViewById<RecyclerView>(R.id.rvProcedures)
        rv.layoutManager = LinearLayoutManager(rv.context)

        // Filters a copy, so elements itself stays whole. For example, 5 elements of which 2 fail
        // MenuUtils.isValidMenuElement leave 3 rows in the adapter.
        val validElements = elements.toMutableList()
        validElements.retainAll {
            MenuUtils.isValidMenuElement(it)
        }

        rv.adapter = ProceduresAdapter(
            elements = validElements,
            context = rv.context,
            viewModel = vm,
            isProcedures = true,
            idioma = idioma
        )

        // Runs each time the menu is built; the deep link is cleared on use, so a link is acted on
        // once.
        evaluateFromDeepLink()
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // The branches match integer event types; codes not listed fall through to the base class.
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                (activity as MainActivity).hideSpinner()
                // This listener only closes the dialog; the server text in extraData becomes the
                // message.
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma), "${data.extraData}", idiomaUtils.getAceptar(idioma), listener, null, null, null, null, requireContext()
                ).show()
            }
            EVENT_SERVICE_UNAVAILABLE -> {
                (activity as MainActivity).hideSpinner()
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeServicioNoDisponible(idioma),
                    idiomaUtils.getAceptar(idioma),
                    listener, null, null, null, null, requireContext()
                ).show()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                (activity as MainActivity).hideSpinner()
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma), "${data.extraData}", idiomaUtils.getAceptar(idioma), listener, null, null, null, null, requireContext()
                ).show()
            }
            EVENT_APP_NOT_UPDATED -> {
                // The update button opens this app's store page through an intent limited to the
                // Play Store app. If that app is missing, the exception is only printed, and this
                // listener never calls dismiss.
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    try {
                        val navigateIntent = Intent(Intent.ACTION_VIEW)
                        navigateIntent.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
                        navigateIntent.setPackage("com.android.vending")
                        startActivity(navigateIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma), "${data.extraData}", idiomaUtils.getActualizar(idioma), listener, null, null, null, null, requireContext()
                ).show()
            }
            EVENT_REINICIAR_APP -> {
                // Dismisses first, then asks MainActivity to restart the app.
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    (activity as MainActivity).reiniciarApp()
                }
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma), "${data.extraData}", idiomaUtils.getAceptar(idioma), listener, null, null, null, null, requireContext()
                ).show()
            }
            // Closing the not-logged dialog sends the user to the wallet page in MainActivity.
            EVENT_NOT_LOGGED -> DialogManager().getLoggedErrorDialog(
                requireContext(), { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    (activity as MainActivity).goToUserWalletPage()
                }, idioma
            ).show()
            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> UrlUtils.openExternalBrowser(requireContext(), "${data.extraData}", idioma)
            EVENT_SHOW_TITULAR_DELETED -> (activity as MainActivity).showTitularDeletedDialog("${data.extraData}")
            EVENT_SHOW_USER_DELETED -> (activity as MainActivity).showUserDeletedDialog(data)
            // extraData must be a UserWithReferenceModel here, or the cast throws
            // ClassCastException.
            EVENT_DELETE_TITULAR_GLOBAL -> (activity as MainActivity).askForDeleteTitular(data.extraData as UserWithReferenceModel)
            EVENT_DELETE_USER_GLOBAL -> (activity as MainActivity).askDeleteUser("${data.extraData}")
            // The intent is limited to the Twitter app. Only ActivityNotFoundException falls back
            // to the in-app browser with the same URL, tagged "procedures".
            EVENT_OPEN_TWITTER -> try {
                val twitterIntent = Intent(Intent.ACTION_VIEW)
                twitterIntent.setPackage("com.twitter.android")
                twitterIntent.data = Uri.parse("https://twitter.com/example_account")
                startActivity(twitterIntent)
            } catch (e: ActivityNotFoundException) {
                vm.abrirNavegadorInterno(requireContext(),"https://twitter.com/example_account", true, "procedures")
            }
            // Server error codes shown with the generic error dialog
            23601, 23603, 23604, 24601, 24603, 24604, 25101, 25103, 25104 ->
                DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            else -> super.onSingleEvent(data)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_procedures
    }

    /**
     * Acts on BaseActivity.deepLink. A document-download path goes to the document check; any
     * other link is read as a possible meeting invitation.
     */
    fun evaluateFromDeepLink() {
        if (BaseActivity.deepLink.contains("/Sede/DescargaAEATAPP.html")) {
            // Lowercase "csv" wins over "CSV". For example, ?csv=AB1&CSV=ZZ9 gives accion
            // "&CSV=AB1", and neither parameter gives an empty accion.
            val uri = Uri.parse(BaseActivity.deepLink!!)
            val csv = uri.getQueryParameter("csv") ?: ""
            val csvUppercase = uri.getQueryParameter("CSV") ?: ""
            // Cleared before navigating, so the next setupMenu pass does not open the document
            // check again.
            BaseActivity.clearDeepLink()
            vm.goToCotejoDeDocumentosFromDeepLink(
                context = requireContext(),
                idioma = idioma,
                accion = if (csv.isNotEmpty()) {
                    "&CSV=$csv"
                } else if (csvUppercase.isNotEmpty()) {
                    "&CSV=$csvUppercase"
                } else {
                    ""
                }
            )
        } else {
            // getQueryParameter returns null for an absent parameter and "" for one with no value,
            // and the checks below tell these apart.
            val uri = Uri.parse(BaseActivity.deepLink!!)
            val meetingId = uri.getQueryParameter("meetingId")
            val meetingPass = uri.getQueryParameter("meetingPass")
            val nombreMostrar = uri.getQueryParameter("nombreMostrar")
            // Cleared as above: the menu shown again once the meeting starts must not join it again.
            BaseActivity.clearDeepLink()

            // A join needs a non-empty meetingId and a present pass and name, which may be empty.
            // For example, ?meetingId=9&meetingPass=&nombreMostrar=x still joins.
            if (!meetingId.isNullOrEmpty() && meetingPass != null && nombreMostrar != null) {
                // Built with an empty jwtToken and handed to vm.getJwtToken.
                val zoomMeetingData = ZoomMeetingData(
                    isWebFlow = false,
                    jwtToken = "",
                    nombreMostrar = nombreMostrar,
                    meetingId = meetingId,
                    meetingPass = meetingPass
                )
                vm.getJwtToken(zoomMeetingData)
            } else if (!meetingId.isNullOrEmpty() || meetingPass != null || nombreMostrar != null) {
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                // The "{0}" in the message is replaced with 200 padded to three digits, giving
                // "200".
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(this.idioma),
                    idiomaUtils.getNoHaSidoPosibleUnirseVideoAsistencia(this.idioma).replace("{0}", String.format("%03d", 200)),
                    idiomaUtils.getAceptar(idioma),
                    listener, null, null, null, null, requireContext()
                ).show()
            }
        }
    }
}
