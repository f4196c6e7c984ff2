/*
 * Shows one notice from GeneralNoticeDetailState. onNormal fills in the date block, title,
 * optional category, message and optional more-info button. It then asks the view model to mark an
 * unread notice as read and sets up the host MainActivity's app bar and bottom navigation. vm is
 * lateinit and is assigned in onInitializedWithToolbarsManagement, so reading it before that
 * callback runs would throw. onSingleEvent reuses the language code stored by onNormal to show
 * dialogs for server messages, restarts and token errors.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticeDetailState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class GeneralNoticeDetailFragment :
    BaseToolbarsFragment<GeneralNoticeDetailState, GeneralNoticeDetailViewModel, HomeNavigator.Navigation>() {

    /**
     * Set from the state on each onNormal call. Whether it is null becomes the fourth ToolbarModel
     * argument.
     */
    private var activeUser: UserModel? = null
    lateinit var vm: GeneralNoticeDetailViewModel

    /**
     * Stays "es" until onNormal copies the state's language, so a dialog raised by onSingleEvent
     * before the first onNormal uses this default.
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override val inputStateKey: String = GeneralNoticeDetailState::class.java.name

    override val viewModelSeed: GeneralNoticeDetailViewModel by instance()

    override val navigator: HomeNavigator by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: GeneralNoticeDetailViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: GeneralNoticeDetailState) {

        // This must run before rellenarTextos and the date labels, because both read the updated
        // language.
        idioma = data.idiomaApp

        rellenarTextos(idioma)

        activeUser = data.activeUser

        val notice = data.notice
        val descriptionCategory = data.descriptionCategory

        // A notice from today shows its hour and the localized word for today, with a leading
        // icon. An older notice shows month and year plus the day. Clearing the drawables removes
        // any icon left by an earlier onNormal call that took the today branch.
        if (DateUtils.isToday(notice.timestamp)) {
            requireView().findViewById<TextView>(R.id.tvMonthOrHour).text =
                DateUtils.getHour(notice.timestamp)
            requireView().findViewById<TextView>(R.id.tvDay).text =
                idiomaUtils.getHoy(idioma)
            requireView().findViewById<TextView>(R.id.tvDay)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_today, 0, 0, 0)
        } else {
            requireView().findViewById<TextView>(R.id.tvMonthOrHour).text =
                DateUtils.getMonthYear(notice.timestamp)
            requireView().findViewById<TextView>(R.id.tvDay).text =
                DateUtils.getDay(notice.timestamp)
            requireView().findViewById<TextView>(R.id.tvDay).setCompoundDrawables(null, null, null, null)
        }

        requireView().findViewById<TextView>(R.id.tvGeneralNoticeTitle).text = notice.title

        // An empty category hides the view with GONE, so no blank row remains.
        if (descriptionCategory.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvGeneralNoticeCategory).text =
                descriptionCategory
            requireView().findViewById<TextView>(R.id.tvGeneralNoticeCategory).visibility =
                View.VISIBLE
        } else
            requireView().findViewById<TextView>(R.id.tvGeneralNoticeCategory).visibility =
                View.GONE

        requireView().findViewById<TextView>(R.id.tvGeneralNoticeMessage).text = notice.text

        // The debounced listener is attached only when a URL exists. Without a URL the button is
        // hidden instead.
        if (notice.url.isNotEmpty()) {
            requireView().findViewById<MaterialButton>(R.id.mbGeneralNoticeMoreInfo).onDebouncedClick {
                vm.abrirNavegadorInterno(
                    requireContext(),
                    notice.url,
                    true,
                    "generalNoticeDetail"
                )
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.mbGeneralNoticeMoreInfo).visibility =
                View.GONE
        }

        // Only a read value of exactly 0 calls markAsRead. Any other value counts as already read.
        if (notice.read == 0)
            vm.markAsRead(notice)

        // Configuramos los componentes del layout principal

        val mainA = activity as MainActivity
        mainA.setScreenFlow(2)

        // The notice is wrapped in a one-element list because setSelectedNotices takes a list.
        val noticesList = arrayListOf<NoticeModel>()
        noticesList.add(notice)
        mainA.setSelectedNotices(noticesList)

        // The title is the localized notice word. The fourth flag is true only when the state
        // carried an active user.
        val setupToolbar = ToolbarModel(
            true,
            false,
            idiomaUtils.getAviso(idioma),
            activeUser != null,
            true,
            false,
            false,
            false,
            false,
            true,
            null,
            false,
            false
        )
        mainA.setupAppBar(setupToolbar)
        mainA.setupBottomNavigation(false, -1)
    }

    /**
     * Called on every onNormal, so the button label follows the language in the latest state.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<MaterialButton>(R.id.mbGeneralNoticeMoreInfo).text =
            idiomaUtils.getMasInformacion(idioma)
    }

    /**
     * Each dialog branch builds a new DialogManager basic dialog. It has a localized title and
     * accept label, shows the event's extraData as its message, and passes only the accept
     * listener. The other listener and label slots are null.
     */
    override fun onSingleEvent(data: EmaExtraData) {

        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                val m = DialogManager()
                m.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { d, _ ->
                        d.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { d, _ -> d.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }

            // Dismissing comes first, then reiniciarApp runs on the host. The cast throws if the
            // host activity is not a MainActivity.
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

            // Only asks the activity to refresh its unread count. Nothing is shown here.
            EVENT_UPDATE_NUMBER_UNREAD_NOTICES -> {
                (activity as MainActivity).getNumberUnreadNotices()
            }

            // Errores de token
            22201, 22203, 22204 -> {
                // These token error codes go to a generic error dialog, which receives the numeric
                // type as a string plus the current language. For example, type 22203 passes
                // "22203".
                val manager = DialogManager()
                manager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                    .show()
            }

            else -> super.onSingleEvent(data)

        }

    }

    override fun getFragmentLayout(): Int = R.layout.fragment_general_notice_detail

    /**
     * Returning false means this fragment reports the error as not handled.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * No loading indicator is shown for this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }
}
