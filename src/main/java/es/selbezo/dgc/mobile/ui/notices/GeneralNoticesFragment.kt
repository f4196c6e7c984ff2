/*
 * Shows the general notices list and lets the user narrow it by category and free text, delete
 * notices by swiping, and run bulk actions from the toolbar overflow menu. The view model pushes
 * GeneralNoticesState into onNormal, which stores the language, user, subscription profile and
 * notices, rebuilds the category dropdown through loadPerfilSuscripcion and calls filterNotices to
 * rebuild the adapter. Typing or picking a category sends the current search text and category to
 * vm.updateStateData before refiltering, so later states carry the same filter. One-shot events
 * arrive in onSingleEvent and show dialogs or snackbars, update the unread count or hide the
 * spinner. setupViews must run once the view exists, because every step works on requireView().
 */
package es.selbezo.dgc.mobile.ui.notices

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG
import es.selbezo.dgc.mobile.EVENT_SHOW_NOTICE_DELETED
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticesState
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
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Kodein supplies the view model and navigator. Views are looked up by id on each use rather than
 * cached.
 */
class GeneralNoticesFragment :
    BaseToolbarsFragment<GeneralNoticesState, GeneralNoticesViewModel, HomeNavigator.Navigation>(),
    KodeinAware {

    override val viewModelSeed: GeneralNoticesViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Null when the state has no active user. It is passed to each new adapter and sets the
     * toolbar flag built from activeUser != null.
     */
    private var activeUser: UserModel?=null
    /**
     * Assigned only when EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG arrives. The dialog's accept
     * callback dismisses it through this field.
     */
    private lateinit var dialogConfigurationDevice: ConfigurationDeviceDialogFragment
    /**
     * Position of the settings item in the inflated popup menu. It, indexUpdate,
     * indexMarkAllAsRead and indexDeleteAll are positions for menu.getItem, so they must follow
     * the item order of R.menu.popup_menu.
     */
    private var indexSettings=0
    /**
     * Set in onInitializedWithToolbarsManagement. Listeners created in setupViews read it when
     * they fire.
     */
    lateinit var vm: GeneralNoticesViewModel
    /**
     * An empty code means no category filter. loadPerfilSuscripcion maps dropdown positions to
     * codes, using "" for the all-notices entry and "ON" for the last entry.
     */
    private var categoriaAvisoSeleccionada = ""
    private var descripcionCategoriaAvisoSeleccionada = ""
    /**
     * Starts as "es" and is replaced by data.idiomaApp on every onNormal. All localized texts are
     * looked up with it.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    override val inputStateKey: String
        get() = GeneralNoticesState::class.java.name

    /**
     * Full notice list from the last state. The bulk menu actions always work on this list,
     * whatever filter is active.
     */
    private var generalNoticesList: List<NoticeModel> = mutableListOf()
    /**
     * The list the current adapter shows. Swipe positions index into it, so it must be rebuilt
     * whenever the adapter is rebuilt.
     */
    private var filteredGeneralNoticesList: List<NoticeModel> = mutableListOf()
    private var perfilSuscripcion: List<PerfilSuscripcionModel> = mutableListOf()
    private val indexUpdate = 1
    private val indexMarkAllAsRead = 2
    private val indexDeleteAll = 3

    override fun onInitializedWithToolbarsManagement(
        viewModel: GeneralNoticesViewModel,
        mainToolbarViewModel: MainActivityViewModel,
    ) {
        // Stored before setupViews, because the listeners wired there call vm.
        vm = viewModel
        setupViews()
    }

    /**
     * Runs on every onNormal, so a change of idioma relabels these views on the next state.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<ImageView>(R.id.ivLogoSuscribir).contentDescription =
            idiomaUtils.getMensajeSuscribir(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbSuscribir).text =
            idiomaUtils.getSuscribirse(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos).text =
            idiomaUtils.getMensajeSinAvisos(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilSearch).hint =
            idiomaUtils.getBuscar(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilSearch)
            .setEndIconContentDescription(
                idiomaUtils.getBuscar(
                    idioma
                )
            )
    }

    private fun setupViews() {
        // The listener reads perfilSuscripcion when clicked, so it passes the profile from the
        // latest state.
        requireView().findViewById<MaterialButton>(R.id.mbSuscribir).onDebouncedClick {
            vm.goToGeneralNoticesSettings(perfilSuscripcion)
        }


        requireView().findViewById<TextInputEditText>(R.id.tietSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                // Fires on each edit, including programmatic setText calls such as the one in
                // onNormal.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Reads the field itself, trimmed, rather than s. It sends the search together
                    // with the current category code and description so the state holds the full
                    // filter.
                    vm.updateStateData(
                        requireView().findViewById<TextInputEditText>(R.id.tietSearch).text.toString().trim(),
                        categoriaAvisoSeleccionada,
                        descripcionCategoriaAvisoSeleccionada
                    )
                    filterNotices()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        // Drag directions are 0, so rows can only be swiped left or right, never reordered.
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                // Captured when the swipe happens and later used to index
                // filteredGeneralNoticesList. That list is the one the adapter was built from in
                // filterNotices.
                val adapterPosition = viewHolder.adapterPosition

                // Confirmation dialog. Accept passes the swiped notice to vm.onSwipeToDelete.
                // Cancel calls the adapter's updateData, because ItemTouchHelper keeps a swiped
                // row off screen until the adapter rebinds it. context!! throws if the fragment is
                // detached when the swipe happens.
                DialogManager().getBasicDialog(idiomaUtils.getEliminarAviso(idioma),
                    idiomaUtils.getMensajeEliminarAviso(idioma),
                    idiomaUtils.getEliminar(
                        idioma
                    ),
                    { _, _ ->
                        vm.onSwipeToDelete(filteredGeneralNoticesList[adapterPosition])
                    },
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    negativeListener = { dialog, _ ->
                        (requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).adapter as GeneralNoticesAdapter).updateData()
                        dialog.dismiss()
                    }, context = context!!).show()
            }

            override fun onMove(
                pRecyclerView: RecyclerView, pViewHolder: RecyclerView.ViewHolder, pTarget: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false rejects every move.
                return false
            }
        }

        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(
            requireView().findViewById(
            R.id.rvGeneralNotices
        )
        )
    }

    /**
     * Filters in two stages: by category code, then by search text matched in title or body.
     * Example: three notices with categories A, B and A, category A and search "corte" keeps the
     * two A notices, then only those whose title or text contains "corte" in any case. An empty
     * search matches every string, so it keeps the whole first-stage result.
     */
    private fun filterNotices() {
        filteredGeneralNoticesList =
            if (categoriaAvisoSeleccionada != "") {
                generalNoticesList.filter {
                    it.categoriaAviso == categoriaAvisoSeleccionada
                }
            } else {
                generalNoticesList
            }

        // The search is read from the field again, so every caller, including event handlers,
        // applies the current text.
        val noticesSearchFilter = requireView().findViewById<TextInputEditText>(R.id.tietSearch).text.toString().trim()

        // Both sides are lowercased with the default locale, which makes the match
        // case-insensitive.
        filteredGeneralNoticesList = filteredGeneralNoticesList.filter {
            it.title.lowercase(Locale.getDefault()).contains(
                noticesSearchFilter.lowercase(
                    Locale.getDefault()
                )
            ) || it.text.lowercase(Locale.getDefault()).contains(
                noticesSearchFilter.lowercase(
                    Locale.getDefault()
                )
            )
        }

        // Each call creates a new layout manager and a new adapter. The list is therefore rebound
        // from scratch after every filter change.
        requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).layoutManager =
            LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).context)
        requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).adapter =
            GeneralNoticesAdapter(
                filteredGeneralNoticesList as MutableList<NoticeModel>,
                perfilSuscripcion,
                requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).context,
                vm,
                idioma,
                activeUser
            )
        requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).isNestedScrollingEnabled =
            false

        // For an empty result the no-notices message is shown only when a category is chosen and
        // the search is blank. With search text present, the message keeps whatever visibility it
        // had.
        if (filteredGeneralNoticesList.isEmpty()) {
            if (categoriaAvisoSeleccionada != "" && noticesSearchFilter == "") {
                requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos).text =
                    idiomaUtils.getNoExisteAvisoCategoria(idioma)
                requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos)
                    .setVisibility(View.VISIBLE)
            }
        } else {
            // With results, the message is hidden and reset to the general no-notices text, so the
            // category-specific wording does not remain for later.
            requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos).text =
                idiomaUtils.getMensajeSinAvisos(idioma)
        }
    }

    /**
     * Renders each normal state. It can run many times, so every step overwrites the view rather
     * than adding to it.
     */
    override fun onNormal(data: GeneralNoticesState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        activeUser = data.activeUser
        // Counts subscribed categories to choose the banner. Example: with 5 categories, 5
        // subscribed hides it, 2 shows the subscribe-to-others text and 0 shows the general
        // subscribe text. With an empty profile, 0 equals the size 0, so the banner is hidden.
        var cont = 0
        perfilSuscripcion = data.perfilSuscripcion
        perfilSuscripcion.forEach {
            if (it.suscritoCategoria) {
                cont++
            }
        }
        if (cont == perfilSuscripcion.size) {
            requireView().findViewById<LinearLayout>(R.id.llBannerSuscribir)
                .setVisibility(View.GONE)
        } else if (cont < perfilSuscripcion.size && cont > 0) {
            requireView().findViewById<TextView>(R.id.tvMensajeSuscribir).text =
                idiomaUtils.getMensajeSuscribirOtras(idioma)
            requireView().findViewById<LinearLayout>(R.id.llBannerSuscribir)
                .setVisibility(View.VISIBLE)
        } else if (cont <= 0) {
            requireView().findViewById<TextView>(R.id.tvMensajeSuscribir).text =
                idiomaUtils.getMensajeSuscribir(idioma)
            requireView().findViewById<LinearLayout>(R.id.llBannerSuscribir)
                .setVisibility(View.VISIBLE)
        }

        // Only after notices have been fetched are the dropdown, category and list rebuilt.
        // Otherwise just the texts, banner and toolbar are updated.
        if (data.avisosConsultados) {
            loadPerfilSuscripcion()

            // An empty description means no category was chosen, so the code is reset to "" and
            // the label becomes the all-notices text.
            if (data.descriptionSelectedCategory.isEmpty()) {
                descripcionCategoriaAvisoSeleccionada =
                    idiomaUtils.getTodasLasNovedades(idioma)
                categoriaAvisoSeleccionada = ""
            } else {
                categoriaAvisoSeleccionada = data.codeSelectedCategory
                descripcionCategoriaAvisoSeleccionada = data.descriptionSelectedCategory
            }

            // With no notices the list area llAvisos is hidden and the no-notices message shown,
            // and filterNotices is skipped.
            if (data.generalNoticesList.isEmpty()) {
                generalNoticesList = data.generalNoticesList
                filteredGeneralNoticesList = generalNoticesList
                requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos)
                    .setVisibility(View.VISIBLE)

                requireView().findViewById<LinearLayout>(R.id.llAvisos).setVisibility(View.GONE)
            } else {
                requireView().findViewById<TextView>(R.id.tvMensajeSinAvisos)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.llAvisos).setVisibility(View.VISIBLE)

                // Overrides the first-entry text that loadPerfilSuscripcion just set. Passing
                // false stops the AutoCompleteTextView from filtering or opening its dropdown.
                requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteCategoriaAviso)
                    .setText(descripcionCategoriaAvisoSeleccionada, false)

                // This setText fires the TextWatcher, which runs updateStateData and filterNotices
                // while generalNoticesList still holds the previous state's list. The explicit
                // filterNotices below then applies the new list.
                requireView().findViewById<TextInputEditText>(R.id.tietSearch)
                    .setText(data.textToSearch)

                generalNoticesList = data.generalNoticesList
                filteredGeneralNoticesList = generalNoticesList
                filterNotices()
            }
        }
        // Runs on every state, so the toolbar and the ivMore click handler are set again each
        // time.
        initializeToolbar()
    }

    private fun initializeToolbar() {
        (activity as MainActivity).setScreenFlow(1)
        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getAvisosNovedades(idioma),
                activeUser != null,
                false,
                false,
                false,
                true,
                false,
                true,
                null,
                false,
                false
            )
        )
        (activity as MainActivity).setupBottomNavigation(visibility = false, idCategory = -1)

        (activity as MainActivity).findViewById<ImageView>(R.id.ivMore).onDebouncedClick {
            // Wraps the context so the popup menu uses the notices popup style.
            val contextThemeWrapper = ContextThemeWrapper(
                requireContext(),
                R.style.notices_menu_PopupMenu
            )
            PopupMenu(
                contextThemeWrapper,
                it
            ).apply {
                // Titles are replaced by position after inflation to localize them.
                menuInflater.inflate(R.menu.popup_menu, menu)
                menu.getItem(indexSettings).title = idiomaUtils.getSuscribirseATiposDeAvisos(idioma)
                menu.getItem(indexUpdate).title = idiomaUtils.getActualizar(idioma)
                menu.getItem(indexMarkAllAsRead).title =
                    idiomaUtils.getMarcarTodosComoLeidos(idioma)
                menu.getItem(indexDeleteAll).title = idiomaUtils.getBorrarTodosLosAvisos(idioma)
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.iSettings -> {
                            vm.goToGeneralNoticesSettings(perfilSuscripcion)
                            true
                        }
                        // The spinner is shown on the UI thread before the refresh. onSingleEvent
                        // hides it on EVENT_HIDE_PROGRESS.
                        R.id.iUpdate -> {
                            activity?.let { activity ->
                                activity.runOnUiThread {
                                    (activity as MainActivity).showSpinner()
                                }
                            }
                            vm.onRefreshClicked(true)
                            true
                        }
                        // Collects unread notices (read == 0) from the full list and joins their
                        // ids with ": ". Example: unread ids 7 and 9 give "7: 9". Nothing is sent
                        // when there are none.
                        R.id.iMarkAllAsRead -> {
                            val generalNoticesListToMarkAsRead: MutableList<NoticeModel> =
                                mutableListOf()
                            var idNotices = ""
                            generalNoticesList.forEach {
                                if (it.read == 0) {
                                    generalNoticesListToMarkAsRead.add(it)
                                    if (idNotices == "") {
                                        idNotices = it.id_notice
                                    } else {
                                        idNotices =
                                            idNotices.plus(": ").plus(it.id_notice)
                                    }
                                }
                            }
                            if (generalNoticesListToMarkAsRead.isNotEmpty())
                                vm.markAllAsRead(
                                    generalNoticesListToMarkAsRead,
                                    idNotices
                                )
                            true
                        }
                        // Sends every notice in the full list, ignoring the active filter, with
                        // ids joined by ": ". Nothing is sent for an empty list.
                        R.id.iDeleteAll -> {
                            var idNotices = ""
                            generalNoticesList.forEach {
                                if (idNotices == "") {
                                    idNotices = it.id_notice
                                } else {
                                    idNotices = idNotices.plus(": ").plus(it.id_notice)
                                }
                            }
                            if (generalNoticesList.isNotEmpty())
                                vm.eliminarAvisos(generalNoticesList, idNotices)
                            true
                        }
                        else -> {
                            // Returning false leaves unknown items unhandled.
                            false
                        }
                    }
                }
                show()
            }
        }
    }


    override fun onSingleEvent(data: EmaExtraData) {
        // Before any event is handled, the current adapter, if one exists, gets updateData. This
        // also covers a row left swiped after a confirmed delete.
        requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).adapter?.let {
            (requireView().findViewById<RecyclerView>(R.id.rvGeneralNotices).adapter as GeneralNoticesAdapter).updateData()
        }
        when (data.type) {
            // A new dialog is built for each event. Its callbacks send the help switch, the
            // settings request and accept to the view model, with accept also passing the current
            // profile.
            EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG -> {
                val fragmentManager = (activity as MainActivity).supportFragmentManager
                dialogConfigurationDevice = ConfigurationDeviceDialogFragment()
                dialogConfigurationDevice.setData(
                    ConfigurationDeviceDialogData(
                        idioma = idioma, title = idiomaUtils.getConfiguracionNotificacionesPush(
                            idioma
                        ), message = idiomaUtils.getMensajeConfiguracionNotificacionesPush(idioma)
                    )
                )

                dialogConfigurationDevice.setCallback(object : IConfigurationDeviceDialogCallback {
                    override fun onHelpNotShowClicked(pIsChecked: Boolean) {
                        vm.onSwitchHelpNotShowClicked(pIsChecked)
                    }

                    override fun onOpenSettingsClicked() {
                        vm.onOpenSettingsClicked(requireContext())
                    }

                    override fun onAcceptClicked() {
                        dialogConfigurationDevice.dismiss()
                        vm.onAcceptClicked(perfilSuscripcion)
                    }
                })
                dialogConfigurationDevice.show(fragmentManager, "ConfigurationDeviceDialogFragment")


            }

            // The activity recomputes the unread notices count.
            EVENT_UPDATE_NUMBER_UNREAD_NOTICES -> {
                (activity as MainActivity).getNumberUnreadNotices()
            }

            EVENT_HIDE_PROGRESS -> {
                // Hides the spinner after a 1000 ms delay. TimerTask runs on the Timer's
                // background thread, so the hide is posted with runOnUiThread. activity?.let skips
                // it if the fragment has left its activity by then.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        activity?.let {
                            it.runOnUiThread {
                                (it as? MainActivity)?.hideSpinner()
                            }

                        }
                    }
                }, 1000)
            }

            // These numeric event types go to the generic error dialog, with the code passed as a
            // string.
            22301, 22303, 22304 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(), data.type.toString(), idioma
                ).show()
            }
            // The server text in extraData is shown under the error title. Accept only dismisses.
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }
            // Same as the error dialog, but with the notice title.
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }
            EVENT_REINICIAR_APP -> {
                // Accepting dismisses the dialog and then asks the activity to restart the app.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity)?.reiniciarApp()
                    },
                    context = requireContext()
                ).show()
            }
            EVENT_SHOW_NOTICE_DELETED->{
                // true shows the plural message and false the singular one. Any non-Boolean
                // extraData shows no snackbar, but the list is still refiltered.
                if(data.extraData is Boolean){
                    if((data.extraData as Boolean)){
                        (activity as MainActivity).showSnackBar(idiomaUtils.getMensajeAvisosEliminadosCorrectamente(idioma))
                    }else{
                        (activity as MainActivity).showSnackBar(idiomaUtils.getMensajeAvisoEliminadoCorrectamente(idioma))
                    }
                }
                filterNotices()

            }
            else -> {
                // All other event types go to the base fragment.
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Builds two index-aligned lists, descriptions for the dropdown and codes for filtering.
     * Example: a profile with 2 categories gives 4 entries, with "" at position 0 and "ON" at
     * position 3.
     */
    private fun loadPerfilSuscripcion() {
        val listaDescripcionCategorias = mutableListOf<String>()
        val listaCodigoCategorias = mutableListOf<String>()
        listaDescripcionCategorias.add(idiomaUtils.getTodasLasNovedades(idioma))
        listaCodigoCategorias.add("")
        perfilSuscripcion.forEach {
            listaDescripcionCategorias.add(it.descripcionCategoria)
            listaCodigoCategorias.add(it.codigoCategoria)
        }
        listaDescripcionCategorias.add(idiomaUtils.getOtrasNovedades(idioma))
        listaCodigoCategorias.add("ON")


        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_simple_list_item_1,
            listaDescripcionCategorias
        )

        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteCategoriaAviso)
            .setAdapter(adapter)
        // Resets the shown text to the all-notices entry. onNormal overwrites it afterwards when
        // notices exist.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteCategoriaAviso)
            .setText(listaDescripcionCategorias.first(), false)

        // A pick stores the code and description for that position, sends them with the current
        // search to the view model, and refilters.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteCategoriaAviso)
            .setOnItemClickListener { _, _, position, _ ->
                categoriaAvisoSeleccionada = listaCodigoCategorias[position]
                descripcionCategoriaAvisoSeleccionada = listaDescripcionCategorias[position]

                vm.updateStateData(
                    requireView().findViewById<TextInputEditText>(R.id.tietSearch).text.toString()
                        .trim(),
                    categoriaAvisoSeleccionada, descripcionCategoriaAvisoSeleccionada
                )
                filterNotices()
            }
    }

    /**
     * Public entry point that asks the view model to load notices.
     */
    fun loadData() {
        vm.loadData()
    }

    override fun getFragmentLayout() = R.layout.fragment_general_notices

    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returns false for every error.
     */
    override fun onError(error: Throwable) = false
}
