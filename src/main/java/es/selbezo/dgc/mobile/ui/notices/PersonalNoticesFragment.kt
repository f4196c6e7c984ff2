/*
 * Shows a searchable list of personal notices. The user can delete a single notice by swiping it,
 * or use a popup menu to open device settings, refresh, mark all as read or delete all. State from
 * the view model arrives in onNormal, which stores the full list and rebuilds the filtered list
 * that backs the adapter. Each keystroke in the search field pushes the trimmed text to the view
 * model and refilters the list. One-off events arrive in onSingleEvent, which refreshes the
 * adapter and then shows a spinner, snackbar or dialog. vm is assigned in
 * onInitializedWithToolbarsManagement, and the watcher, swipe and menu actions all call through
 * it.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG
import es.selbezo.dgc.mobile.EVENT_SHOW_NOTICE_DELETED
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PersonalNoticesState
import es.selbezo.dgc.mobile.ui.dialog.configurationdevice.ConfigurationDeviceDialogData
import es.selbezo.dgc.mobile.ui.dialog.configurationdevice.ConfigurationDeviceDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.configurationdevice.IConfigurationDeviceDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_personal_notices.*
import org.kodein.di.generic.instance

/**
 * Clase PersonalNoticesFragment que muestra la pantalla de la sección "Avisos personales".
 */
class PersonalNoticesFragment : BaseToolbarsFragment<PersonalNoticesState,
        PersonalNoticesViewModel, HomeNavigator.Navigation>() {

    //region Variables
    private lateinit var dialogConfigurationDevice: ConfigurationDeviceDialogFragment

    override val viewModelSeed: PersonalNoticesViewModel by instance()
    override val navigator: HomeNavigator by instance()

    //endregion

    private var indexSettings = 0
    /**
     * Assigned in onInitializedWithToolbarsManagement. Every listener and dialog callback in this
     * class uses it, so reaching it before that call throws UninitializedPropertyAccessException.
     */
    lateinit var vm: PersonalNoticesViewModel
    /**
     * Language code passed to every IdiomaUtils lookup. It starts as "es" and is replaced by the
     * state's idiomaApp on each onNormal.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    override val inputStateKey = PersonalNoticesState::class.java.name

    /**
     * Full list from the latest state. The mark-all and delete-all menu actions work on this list,
     * not on the filtered one.
     */
    private var personalNoticesList: List<NoticeModel> = ArrayList()
    /**
     * Notices matching the current search text. The adapter is built from this list, so swipe
     * positions index into it.
     */
    private var filteredPersonalNoticesList: List<NoticeModel> = ArrayList()

    // popup menu items index
    private val indexUpdate = 1
    /**
     * Menu items are retitled by position, so these values, with indexSettings as 0, must follow
     * the item order in popup_menu. Clicks are still dispatched by item id.
     */
    private val indexMarkAllAsRead = 2
    private val indexDeleteAll = 3

    override fun onInitializedWithToolbarsManagement(
        viewModel: PersonalNoticesViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // Stored before setupViews because the listeners registered there call vm.
        vm = viewModel

        setupViews()
    }

    /**
     * Método encargado de configurar las vistas.
     */
    private fun setupViews() {

        // filtro de busqueda
        tietSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the trimmed text in state so it is restored on the next onNormal, then
                // refilters at once. A setText call from onNormal also fires this.
                vm.updateStateData(tietSearch.text.toString().trim())
                filterNotices()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Configurar el ItemTouchHelper con `onSwiped`
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // No se necesita implementar si solo se habilita el swipe
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // This is a position in filteredPersonalNoticesList. It is captured at swipe time
                // and only used if the user confirms.
                val position = viewHolder.adapterPosition
                val dm = DialogManager()
                val title = idiomaUtils.getEliminarAviso(idioma)
                val msg = idiomaUtils.getMensajeEliminarAviso(idioma)
                val textoBotonPositivo = idiomaUtils.getEliminar(idioma)
                // Deletion happens only on the positive button, and the view model receives the
                // notice object itself rather than its position.
                val actionPositivo = DialogInterface.OnClickListener { _, _ ->
                    vm.onSwipeToDelete(filteredPersonalNoticesList[position])
                }
                val textoBotonNegativo = idiomaUtils.getCancelar(idioma)
                val action = DialogInterface.OnClickListener { dialog, _ ->
                    // Restablecer el estado del deslizamiento
                    (rvPersonalNotices.adapter as PersonalNoticesAdapter).updateData()
                    dialog.dismiss()
                }

                // context!! throws if the fragment is detached when the swipe completes.
                dm.getBasicDialog(
                    title,
                    msg,
                    textoBotonPositivo,
                    actionPositivo,
                    null,
                    null,
                    textoBotonNegativo,
                    action,
                    context!!
                ).show()
            }
        })

        // Vincular ItemTouchHelper con el RecyclerView
        itemTouchHelper.attachToRecyclerView(rvPersonalNotices)
    }

    /**
     * Método que filtra los avisos a partir de un texto de búsqueda.
     */
    private fun filterNotices() {
        // Matching is a case-insensitive substring test on title or text, using the default
        // locale. An empty search matches every notice because contains("") is true. For example,
        // "Multa" becomes "multa" and matches the title "Aviso de multa".
        val textToSearch = tietSearch.text.toString().trim()
        val newList = ArrayList<NoticeModel>()
        for (notice in personalNoticesList) {
            val title = notice.title.lowercase(Locale.getDefault())
            val text = notice.text.lowercase(Locale.getDefault())
            if (title.contains(textToSearch.lowercase(Locale.getDefault())) || text.contains(
                    textToSearch.lowercase(
                        Locale.getDefault()
                    )
                )
            ) {
                newList.add(notice)
            }
        }
        filteredPersonalNoticesList = newList

        // A new layout manager and adapter are created on every filter instead of updating the
        // existing adapter.
        rvPersonalNotices.layoutManager = LinearLayoutManager(rvPersonalNotices.context)
        // The adapter gets the filtered list itself, which is the list that swipe positions and
        // deletions refer to.
        rvPersonalNotices.adapter =
            PersonalNoticesAdapter(
                filteredPersonalNoticesList as MutableList<NoticeModel>,
                rvPersonalNotices.context,
                vm,
                idioma
            )
    }


    /**
     * Método que obtiene los datos cuando el estado es normal.
     */
    override fun onNormal(data: PersonalNoticesState) {
        // The language is set first so that the texts, the toolbar title and the menu titles below
        // all use it.
        idioma = data.idiomaApp
        rellenarTextos(idioma)

        // Visibility and lists change only once the notices have been queried. Before that,
        // neither the empty message nor the list is touched.
        if (data.avisosConsultados){
            when{
                // With no notices, the message is shown and the list hidden. The adapter is left
                // as it was.
                data.personalNoticesList.isEmpty() -> {
                    personalNoticesList = data.personalNoticesList
                    filteredPersonalNoticesList = personalNoticesList
                    tvMensajeSinAvisos.visibility = View.VISIBLE
                    llAvisos.visibility = View.GONE
                }
                else -> {
                    tvMensajeSinAvisos.visibility = View.GONE
                    llAvisos.visibility = View.VISIBLE
                    // setText fires the watcher while personalNoticesList still holds the old
                    // data. The explicit filterNotices after the assignments is what applies the
                    // search to the new list.
                    tietSearch.setText(data.textToSearch)
                    personalNoticesList = data.personalNoticesList
                    filteredPersonalNoticesList = personalNoticesList
                    filterNotices()
                }
            }
        }

        // toolbars
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.setScreenFlow(3)

        mainActivity.setupAppBar(ToolbarModel(
            true,
            false,
            idiomaUtils.getAvisosPersonales(idioma),
            true,
            false,
            false,
            false,
            true,
            false,
            true,
            null,
            false,
            false,
        ))

        mainActivity.setupBottomNavigation(false, -1)

        // The click listener on the activity's ivMore view is set again on every onNormal, and
        // each click builds a fresh popup.
        mainActivity.findViewById<ImageView>(R.id.ivMore).onDebouncedClick {
            val wrapper = ContextThemeWrapper(requireContext(), R.style.notices_menu_PopupMenu)
            val popup = PopupMenu(wrapper, it)
            popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)            // menu inflate

            // Titles are replaced by position with localized strings, overriding whatever the menu
            // resource defines.
            popup.menu.getItem(indexSettings).title =
                idiomaUtils.getDispositivosParaAvisosPersonales(idioma)
            popup.menu.getItem(indexUpdate).title =
                idiomaUtils.getActualizar(idioma)
            popup.menu.getItem(indexMarkAllAsRead).title =
                idiomaUtils.getMarcarTodosComoLeidos(idioma)
            popup.menu.getItem(indexDeleteAll).title =
                idiomaUtils.getBorrarTodosLosAvisos(idioma)

            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.iSettings -> {
                        vm.goToPersonalNoticesSettings()
                        true
                    }
                    R.id.iUpdate -> {
                        // The spinner is shown on the UI thread before the refresh is requested.
                        // It is hidden when EVENT_HIDE_PROGRESS arrives.
                        activity?.let { currentActivity ->
                            currentActivity.runOnUiThread {
                                (currentActivity as MainActivity).showSpinner()
                            }
                        }
                        vm.onRefreshClicked(true)
                        true
                    }
                    R.id.iMarkAllAsRead -> {
                        // Collects only notices with read == 0 and joins their ids with ": ". For
                        // example, unread "A" and "C" with "B" read gives "A: C". If every notice
                        // is read, nothing is sent.
                        val unreadNotices: ArrayList<NoticeModel> = ArrayList()
                        var notices = ""
                        personalNoticesList.forEach { notice ->
                            if (notice.read == 0) {
                                unreadNotices.add(notice)
                                if (notices == "")
                                    notices = notice.id_notice
                                else
                                    notices += ": "+notice.id_notice
                            }
                        }
                        if (unreadNotices.isNotEmpty())
                            vm.markAllAsRead(unreadNotices, notices)
                        true
                    }
                    R.id.iDeleteAll -> {
                        // Uses every notice in the full list, ignoring the search filter, and
                        // joins the ids the same way. An empty list sends nothing.
                        var notices = ""
                        personalNoticesList.forEach { notice ->
                            if (notices == "")
                                notices = notice.id_notice
                            else
                                notices += ": "+notice.id_notice
                        }
                        if (personalNoticesList.isNotEmpty())
                            vm.eliminarAvisos(personalNoticesList, notices)
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }
    }

    /**
     * Método que coloca los textos en el idioma seleccionado.
     */
    private fun rellenarTextos(idioma: String) {
        tvMensajeSinAvisos.text = idiomaUtils.getMensajeSinAvisos(idioma)
        tilSearch.hint = idiomaUtils.getBuscar(idioma)
        // The search hint and the end icon's accessibility description share the same localized
        // text.
        tilSearch.endIconContentDescription = idiomaUtils.getBuscar(idioma)
    }

    /**
     * Método que gestiona los eventos únicos.
     */
    override fun onSingleEvent(data: EmaExtraData) {

        // The adapter is refreshed for every event, including ones passed to super. The null check
        // covers events that arrive before any filter has created an adapter.
        if (rvPersonalNotices.adapter != null) {
            (rvPersonalNotices.adapter as PersonalNoticesAdapter).updateData()
        }

        when (data.type) {
            // TimerTask runs on a background thread, so hiding the spinner hops back to the UI
            // thread. If the fragment is detached within the second, activity is null and nothing
            // is hidden.
            EVENT_HIDE_PROGRESS -> { // ocultar el spinner tras un segundo
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            (activity as? MainActivity)?.hideSpinner()
                        }
                    }
                }, 1000)
            }
            EVENT_SHOW_NOTICE_DELETED -> { // aviso eliminado
                // A Boolean extraData chooses between the plural message (true) and the singular
                // one (false). Any other value shows no snackbar, but the list is still
                // refiltered.
                if (data.extraData != null && data.extraData is Boolean) {
                    if (data.extraData as Boolean) {
                        (activity as MainActivity).showSnackBar(
                            idiomaUtils.getMensajeAvisosEliminadosCorrectamente(
                                idioma
                            )
                        )
                    } else {
                        (activity as MainActivity).showSnackBar(
                            idiomaUtils.getMensajeAvisoEliminadoCorrectamente(
                                idioma
                            )
                        )
                    }
                }
                // filtrar la lista
                filterNotices()
            }
            EVENT_UPDATE_NUMBER_UNREAD_NOTICES -> { // actualizar número de avisos sin leer
                (activity as MainActivity).getNumberUnreadNotices()
            }
            EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG -> { // mostrar diálogo de configuración del dispositivo (notificaciones)
                val mainActivity = activity as MainActivity
                val fm = mainActivity.supportFragmentManager
                // A new dialog is created for each event. It is kept in the field so that
                // onAcceptClicked can dismiss it.
                dialogConfigurationDevice = ConfigurationDeviceDialogFragment()
                dialogConfigurationDevice.setData(
                    ConfigurationDeviceDialogData(
                        idioma,
                        idiomaUtils.getConfiguracionNotificacionesPush(
                            idioma
                        ), idiomaUtils.getMensajeConfiguracionNotificacionesPush(idioma)
                    )
                )
                dialogConfigurationDevice.setCallback(object : IConfigurationDeviceDialogCallback {
                    override fun onHelpNotShowClicked(pIsChecked: Boolean) {
                        vm.onSwitchHelpNotShowClicked(pIsChecked)
                    }

                    override fun onOpenSettingsClicked() {
                        vm.onOpenSettingsClicked(requireContext())
                    }

                    // The dialog is dismissed before the view model is notified.
                    override fun onAcceptClicked() {
                        dialogConfigurationDevice.dismiss()
                        vm.onAcceptClicked()
                    }

                } // callback
                )
                dialogConfigurationDevice.show(
                    fm,
                    "ConfigurationDeviceDialogFragment"
                )
            } // mostrar diálogo de configuración del dispositivo
            EVENT_REINICIAR_APP -> { // error: mostrar diálogo y reiniciar la app
                val dm = DialogManager()
                // The message is extraData's toString. Accepting dismisses the dialog and then
                // restarts the app through MainActivity.
                dm.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which ->
                        // cerrar el diálogo
                        dialog.dismiss()
                        // reinicar la app
                        (activity as MainActivity).reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            // These event types show the generic error dialog, with the numeric type passed as
            // text.
            22301,
            22303,
            22304 -> {
                val dm = DialogManager()
                dm.getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }

            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Método que carga datos de la vista.
     */
    fun loadData() {
        // Public entry point that delegates loading to the view model.
        vm.loadData()
    }

    //region Fragment Layout
    @LayoutRes
    override fun getFragmentLayout(): Int = R.layout.fragment_personal_notices

    //endregion

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onLoading(data: EmaExtraData) {
    }
}
