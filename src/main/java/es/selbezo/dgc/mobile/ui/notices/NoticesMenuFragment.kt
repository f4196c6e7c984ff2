package es.selbezo.dgc.mobile.ui.notices

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_LOGIN
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.NoticesMenuState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class NoticesMenuFragment :
    BaseToolbarsFragment<NoticesMenuState, NoticesMenuViewModel, HomeNavigator.Navigation>(),
    DialogInterface.OnClickListener {
    override val navigator: HomeNavigator by instance()

    override fun getFragmentLayout() = R.layout.fragment_notices_menu
    private var activeUser: UserModel? = null
    private var dialogExpiredReference: AlertDialog? = null

    lateinit var vm: NoticesMenuViewModel
    override val viewModelSeed: NoticesMenuViewModel by instance()
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: NoticesMenuViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // vm must be assigned before setupButtons and the user-list request, because both read it.
        vm = viewModel

        setupButtons()
        // The result arrives later through onNormal, which fills the texts and the list.
        vm.getUserListAndUpdateView()
        (activity as MainActivity).consultarTareasPendientes("noticesMenuFragment")
    }

    override val inputStateKey = NoticesMenuState::class.java.name

    override fun onNormal(data: NoticesMenuState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        nifActiveUser = data.nifActiveUser
        activeUser = data.activeUser

        // 0 hides the subtext and 1 uses the singular message. Any other count, negatives
        // included, uses the plural template with "{0}" replaced. For example, 3 turns "{0}" into
        // "3".
        when (data.numberUnreadGeneralNotices) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tvGeneralNoticesSubtext).visibility =
                    View.GONE
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tvGeneralNoticesSubtext).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvGeneralNoticesSubtext).text =
                    idiomaUtils.getMensajeUnAvisoPendiente(idioma)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvGeneralNoticesSubtext).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvGeneralNoticesSubtext).text =
                    idiomaUtils.getMensajeAvisosPendientes(idioma)
                        .replace("{0}", data.numberUnreadGeneralNotices.toString())
            }
        }

        // This overwrites the default text that rellenarTextos just set, so rellenarTextos must
        // run first.
        if (data.userList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvMessagePersonalNotices).text =
                idiomaUtils.getMensajeSinPerfiles(idioma)
        } else {
            requireView().findViewById<TextView>(R.id.tvMessagePersonalNotices).text =
                idiomaUtils.getMensajePerfiles(idioma)
        }
        updateUserList(
            data.userList,
            nifActiveUser,
            data.listPersonalNoticesNotRead,
            data.titular,
            data.disableWallet
        )
        initializeToolbar()
    }

    private fun initializeToolbar() {
        (activity as MainActivity).apply {
            setScreenFlow(0)
            // The fourth flag is true only when a user is active.
            setupAppBar(
                ToolbarModel(
                    true,
                    true,
                    idiomaUtils.getAvisos(idioma),
                    activeUser != null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    null,
                    false,
                    false
                )
            )

            setupBottomNavigation(
                visibility = true,
                idCategory = R.id.iNotices
            )
        }
    }

    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvAvisosNovedades).text =
            idiomaUtils.getAvisosNovedades(idioma)
        requireView().findViewById<TextView>(R.id.tvAvisosPersonales).text =
            idiomaUtils.getAvisosPersonales(idioma)
        requireView().findViewById<TextView>(R.id.tvMessagePersonalNotices).text =
            idiomaUtils.getMensajePerfiles(idioma)
    }

    /**
     * "" stands for no active user. It is compared against "" in setupButtons and updateUserList.
     */
    private var nifActiveUser: String = ""

    override fun onSingleEvent(data: EmaExtraData) {
        (requireView().findViewById<RecyclerView>(R.id.rvUserNoticesList).adapter as UsersNoticesAdapter).updateData(
            nifActiveUser
        )
        when (data.type) {
            // The payload is expected as "reference,nif"; without a comma, index [1] throws. Both
            // parts are kept in fields so that onClick can use them once the user accepts the
            // dialog.
            EVENT_EXPIRED_REFERENCE -> {
                // extraData carries "reference,nif"
                reference = data.extraData.toString().split(",")[0]
                nif = data.extraData.toString().split(",")[1]
                // This fragment is passed as the positive-button listener, so "Renew" is handled
                // in onClick below. Cancel also calls clearServiceUser on the view model.
                dialogExpiredReference = DialogManager().getBasicDialog(
                    idiomaUtils.getNumeroDeReferenciaCaducado(idioma),
                    idiomaUtils.getMensajeNumeroDeReferenciaCaducado(idioma),
                    idiomaUtils.getRenovar(idioma),
                    this,
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                        vm.clearServiceUser()
                    }, context = requireContext()
                )
                dialogExpiredReference!!.show()
            }
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    }, context = requireContext()
                )
                    .show()
            }
            // These codes show the generic error dialog, keyed by the numeric type.
            20701, 20703, 20704, 20801, 20803, 20804 -> {
                DialogManager().getGenericErrorDialog(
                    context = requireContext(),
                    errorCode = data.type.toString(),
                    idioma = idioma
                ).show()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                val dialog = DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ -> dialog.dismiss() },
                    context = requireContext()
                )
                dialog.show()
            }
            // These codes also use the generic error dialog, keyed by their type.
            30107, 60307 -> {
                DialogManager().getGenericErrorDialog(
                    context = requireContext(),
                    errorCode = data.type.toString(),
                    idioma = idioma
                ).show()
            }
            EVENT_SHOW_USER_DELETED -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getUsuarioEliminado(idioma),
                    idiomaUtils.getMensajeUsuarioEliminado(idioma)
                        .replace("{0}", data.extraData.toString()),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    }, context = requireContext()
                ).show()
            }
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, context = requireContext()
                ).show()
            }
            EVENT_LOGIN -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getDeseaIdentificarse(idioma),
                    idiomaUtils.getMensajeInicioSesion(idioma),
                    idiomaUtils.getIniciarSesion(idioma),
                    { _, _ ->
                        vm.loginUser()
                    },
                    null,
                    null,
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    context = requireContext()
                ).show()
            }
            EVENT_INCORRECT_REFERENCE -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    }, context = requireContext()
                ).show()
            }
            else -> {
                // Unlisted event types fall back to the base fragment's handling.
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Loading states are ignored, so no indicator is shown on this screen.
     */
    override fun onLoading(data: EmaExtraData) {}

    private fun setupButtons() {
        requireView().findViewById<MaterialCardView>(R.id.mcvGeneralNotices)
            .onDebouncedClick { vm.onGeneralNoticesClicked() }

        requireView().findViewById<LinearLayout>(R.id.llPersonalNoticesList).onDebouncedClick {
            // An empty NIF means there is no active user. In that case a dialog offers to go to
            // the wallet page instead of opening personal notices.
            if (nifActiveUser == "") {
                DialogManager().getLoggedErrorDialog(requireContext(), { dialog, _ ->
                    dialog.dismiss()
                    (activity as MainActivity).goToUserWalletPage()
                }, idioma = idioma).show()
            } else {
                vm.navigateToPersonalNotices()
            }
        }
    }

    private fun updateUserList(
        userList: List<UserModel>,
        actualUserNif: String,
        listPersonalNoticesNotRead: List<NoticeModel>,
        titular: UserWithReferenceModel?,
        disableWallet: Boolean
    ) {
        // Works on a copy so the list held in the state is not reordered.
        val list = userList.toMutableList()
        // Move the active user to the top of the list
        if (actualUserNif != "") {
            val index = list.indexOfFirst { it.nif == actualUserNif }
            if (index != -1) {
                // removeAt returns the removed user, which is then put back at position 0. For
                // example, [A, B, C] with C active becomes [C, A, B]. If the NIF is not found, the
                // order is left as it is.
                list.add(0, list.removeAt(index))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvUserNoticesList).apply {
            layoutManager = LinearLayoutManager(context)
            // A new adapter is built on every onNormal, so each state update fully replaces the
            // rows.
            adapter = UsersNoticesAdapter(
                list,
                context,
                vm,
                actualUserNif,
                listPersonalNoticesNotRead,
                idioma,
                titular,
                disableWallet
            )
        }
    }

    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (p1) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Uses the nif and reference stored by the most recent type 5 event. Both are ""
                // if that event never arrived.
                vm.navigateToRenovarReference(nif, reference)
                p0!!.dismiss()
            }
            DialogInterface.BUTTON_NEUTRAL -> {
                p0!!.dismiss()
            }
            else -> {}
        }
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * These hold the values of the last type 5 event, for use by onClick.
     */
    var nif: String = ""
    var reference: String = ""
}
