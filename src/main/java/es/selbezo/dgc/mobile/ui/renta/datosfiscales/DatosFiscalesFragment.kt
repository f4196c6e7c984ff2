/*
 * Shows a taxpayer's fiscal data for one tax year as an expandable list of groups, with local text
 * search, and sends group or row taps to the view model for navigation. Each state update in
 * onNormal copies the state into fields, fills the header texts and rebuilds the list through
 * aplicarFiscalDataAListaExpandible. That method rebuilds the group titles, the child map and the
 * per-group tieneHijos flags, so these stay index-aligned with the list it was given. Typing in
 * the search box re-filters the cached full list and rebuilds the list the same way. After every
 * rebuild or expand/collapse, the list's layout height is reset from calculateHeight.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementFiscalDataModel
import es.selbezo.dgc.domain.model.ElementFiscalDataNivelModel
import es.selbezo.dgc.domain.model.FiscalDataModel
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DatosFiscalesState
import es.selbezo.dgc.mobile.ui.dialog.vernotadatosfiscales.IVerNotaDatosFiscalesDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.vernotadatosfiscales.VerNotaDatosFiscalesDialogData
import es.selbezo.dgc.mobile.ui.dialog.vernotadatosfiscales.VerNotaDatosFiscalesDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_datos_fiscales.*

import org.kodein.di.generic.instance

class DatosFiscalesFragment : BaseToolbarsFragment<DatosFiscalesState, DatosFiscalesViewModel, HomeNavigator.Navigation>() {

    override val navigator: HomeNavigator by instance()

    override val viewModelSeed: DatosFiscalesViewModel by instance()

    override val inputStateKey: String
                                                            get() = DatosFiscalesState::class.java.name

    /**
     * vm must be assigned before setupViews, because the text watcher and every click listener go
     * through vm.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: DatosFiscalesViewModel, mainToolbarViewModel: MainActivityViewModel) {
        vm = viewModel
        setupViews()
    }

    private fun setupViews() {
        // On every keystroke the trimmed query is pushed to the view model and the list is
        // filtered again locally from fiscalDataModelList.
        tietSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                vm.updateStateData(tietSearch.text.toString().trim())
                filterFiscalData()
            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })
    }

    /**
     * When cualTitular is 1, activeUser must be non-null. Otherwise the name and NIF come from the
     * spouse/child fields copied in onNormal.
     */
    private fun rellenarTextos(idioma: String) {
        mbDatosEjerciciosAnteriores.text = idiomaUtils.getDatosEjerciciosAnteriores(idioma)
        tilSearch.endIconContentDescription = idiomaUtils.getBuscar(idioma)
        tilSearch.hint = idiomaUtils.getBuscar(idioma)

        if (cualTitular == 1) { //Titular
            tvNombreApellidos.text = String.format("%s %s", activeUser!!.nombre, activeUser!!.apellido)
            tvNif.text = activeUser!!.nif
        }
        else {
            tvNombreApellidos.text = String.format("%s %s", nombreConyugeOHijo, apellidosConyugeOHijo)

            tvNif.text = nifConyugeOHijo
        }

        tvEjercicio.text =
            Html.fromHtml("<b><font color='#005EB5'>" + idiomaUtils.getEjercicio(idioma) + ":&nbsp</font></b>" + ejercicio)
    }

    /**
     * A group is kept if its title contains the query, ignoring case, or if comprobarHijos finds a
     * matching R/M row. An empty query matches every title, so the whole list comes back.
     */
    private fun filterFiscalData() {
        filteredFiscalDataModelList = mutableListOf()
        var textToSearch = tietSearch.text.toString().trim()

        filteredFiscalDataModelList = fiscalDataModelList.filter {
            it.titulo!!.lowercase().contains(textToSearch.lowercase()) ||
                comprobarHijos(textToSearch.lowercase(), it.elementos)
        }
        aplicarFiscalDataAListaExpandible(filteredFiscalDataModelList)
    }

    /**
     * textToSearch must already be lowercase, since only cabecera is lowercased here. Returns true
     * once any element in any row has a cabecera containing the text and a nivel of R or M. A
     * matching D element alone never makes the group match.
     */
    private fun comprobarHijos(
        textToSearch: String,
        elementos: List<List<ElementFiscalDataModel>>?
    ): Boolean {
        var resultado = false
        var encontrado = false
        if (elementos != null) {
            for (i in elementos.indices) {
                // Both break flags stop further scanning after the first hit: the inner loop ends
                // immediately and the outer loop ends on its next pass.
                if(resultado) break
                for (j in elementos[i].indices) {
                    if(encontrado) break
                    if (elementos[i][j].cabecera!!.lowercase().contains(textToSearch)) {
                        if (elementos[i][j].nivel!! == ElementFiscalDataNivelModel.R || elementos[i][j].nivel!! == ElementFiscalDataNivelModel.M) {
                            encontrado = true
                            resultado = true
                        }
                    }
                }
            }
        }
        return resultado
    }

    /**
     * Copies the whole state into fields first, because rellenarTextos and the list-building code
     * read those fields rather than the state object.
     */
    override fun onNormal(data: DatosFiscalesState) {
        ejercicio = data.ejercicio
        activeUser = data.activeUser
        disclaimer = data.disclaimer
        idioma = data.idiomaApp
        habilitadoClave = data.habilitadoClave
        habilitadoCertificado = data.habilitadoCertificado
        habilitadoRef = data.habilitadoRef
        cualTitular = data.cualTitular
        nifConyugeOHijo = data.nifConyugeOHijo
        nombreConyugeOHijo = data.nombreConyugeOHijo
        apellidosConyugeOHijo = data.apellidosConyugeOHijo

        rellenarTextos(idioma)

        titleListDatosFiscales = mutableListOf()

        if (elvDatosFiscales != null && data.datosFiscales != null) {
            if (data.datosFiscales!!.dataFiscal.isNotEmpty()) {
                fiscalDataModelList = data.datosFiscales!!.dataFiscal
                // With a query in the box, the list is rebuilt from the last filter result, so the
                // current search stays applied.
                if (tietSearch.text!!.isNotEmpty()) {
                    aplicarFiscalDataAListaExpandible(filteredFiscalDataModelList)
                } else {
                    aplicarFiscalDataAListaExpandible(data.datosFiscales!!.dataFiscal)
                }

                // The last group is always the "Ver nota" entry appended by
                // aplicarFiscalDataAListaExpandible, so expanding it is undone at once. Any other
                // expansion collapses the previously open group, so at most one group stays open.
                elvDatosFiscales.setOnGroupExpandListener { groupPosition ->
                    //si no es el último
                    if (groupPosition != titleListDatosFiscales.size - 1) {
                        // Collapse the previously expanded parent card group
                        if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                            elvDatosFiscales.collapseGroup(lastExpandedPosition)
                        }

                        lastExpandedPosition = groupPosition

                        // Adjust the height of the ExpandableListView
                        val layoutParams = elvDatosFiscales.layoutParams
                        // The height must be recomputed here because calculateHeight counts the
                        // visible rows, and those change when a group opens.
                        layoutParams.height = calculateHeight(elvDatosFiscales)
                        elvDatosFiscales.layoutParams = layoutParams
                    } else
                        elvDatosFiscales.collapseGroup(groupPosition)
                }

                // Collapsing removes child rows, so the height is recomputed to shrink the view
                // again.
                elvDatosFiscales.setOnGroupCollapseListener { groupPosition ->
                    // Adjust the height of the ExpandableListView
                    val layoutParams = elvDatosFiscales.layoutParams
                    layoutParams.height = calculateHeight(elvDatosFiscales)
                    elvDatosFiscales.layoutParams = layoutParams
                }

                // lastExpandedPosition survives between state updates, so the group that was open
                // is re-expanded after a rebuild. The bounds check covers a shorter, filtered
                // list, and the group is only re-expanded if it still has children.
                if (lastExpandedPosition != -1 && lastExpandedPosition < tieneHijos.size) {
                    if (tieneHijos[lastExpandedPosition]) {
                        elvDatosFiscales.expandGroup(lastExpandedPosition)
                    }
                }
            }
        }

        // The previous-years button is only made visible and wired when the state asks for it.
        if (data.ejercicioCasilla) {
            mbDatosEjerciciosAnteriores.visibility = View.VISIBLE
            mbDatosEjerciciosAnteriores.onDebouncedClick() {
                vm.datosEjerciciosAnteriores(habilitadoClave, idioma, activeUser)
            }
        }

        (activity as MainActivity).setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = data.title.ifEmpty {
                    "${idiomaUtils.getDatosFiscales(idioma)} $ejercicio"
                },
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
        )

        (activity as MainActivity).setupBottomNavigation(
            false,
            -1
        )


    }

    /**
     * -1 means no group has been expanded yet.
     */
    private var lastExpandedPosition = -1
    /**
     * Builds one child list per group: all R and M elements from every row, then a localized
     * "total" label row if totales is non-null, then a "casillas" label row if casillas is
     * non-null. Exactly one tieneHijos entry is added per group, so index i matches group i.
     * Example: 2 R elements plus non-null totales with 3 entries gives 3 children and true. A lone
     * R element with no totales or casillas gives 1 child, which is reset to an empty list and
     * false.
     */
    private fun aplicarFiscalDataAListaExpandible(lista: List<FiscalDataModel>) {
        titleListDatosFiscales = mutableListOf()
        tieneHijos = mutableListOf()
        var childList = mutableListOf<ElementFiscalDataModel>()
        // Children are keyed by title, so two groups with the same title share the last child list
        // written.
        val listData = HashMap<String, List<ElementFiscalDataModel>>()

        var mostradoNivelRyM: Boolean
        var mostradoNivelD: Boolean

        for (i in lista.indices) {
            titleListDatosFiscales.add(lista[i].titulo!!)

            childList = mutableListOf()
            mostradoNivelRyM = false
            mostradoNivelD = false

            for (j in 0 until lista[i].elementos!!.size) {
                for (k in 0 until lista[i].elementos!![j].size) {
                    if (lista[i].elementos!![j][k].nivel!!.name == ElementFiscalDataNivelModel.R.name || lista[i].elementos!![j][k].nivel!!.name == ElementFiscalDataNivelModel.M.name) {
                        childList.add(lista[i].elementos!![j][k])

                        if (!mostradoNivelRyM) {
                            tieneHijos.add(true)
                            mostradoNivelRyM = true
                        }
                    }
                }
            }

            if (lista[i].totales != null) {
                childList.add(
                    ElementFiscalDataModel(
                        idiomaUtils.getTotalAcumulado(idioma),
                        "",
                        ElementFiscalDataNivelModel.D
                    )
                )
                // The loops only act while neither flag is set, so a non-empty totales or casillas
                // marks the group as having children at most once. An empty one still adds its
                // label row but no flag.
                for (l in 0 until lista[i].totales!!.size) {
                    if (!mostradoNivelRyM && !mostradoNivelD) {
                        tieneHijos.add(true)
                        mostradoNivelD = true
                    }
                }
            }

            if (lista[i].casillas != null) {
                childList.add(
                    ElementFiscalDataModel(
                        idiomaUtils.getCasillas(idioma),
                        "",
                        ElementFiscalDataNivelModel.D
                    )
                )
                for (m in 0 until lista[i].casillas!!.size) {
                    if (!mostradoNivelRyM && !mostradoNivelD) {
                        tieneHijos.add(true)
                        mostradoNivelD = true
                    }
                }
            }

            // A single child is treated as no children. That group is then opened through
            // onParentClicked instead of being expanded.
            if (!mostradoNivelRyM && !mostradoNivelD)
                tieneHijos.add(false)
            else {
                if (childList.size == 1) {
                    tieneHijos[tieneHijos.size - 1] = false
                    childList = mutableListOf()
                }
            }
            listData[lista[i].titulo!!] = childList
        }

        // The listeners capture this call's lista, so positions refer to the list currently shown,
        // whether filtered or full. childPosition indexes the raw elementos rows: a one-element
        // row whose cabecera is "cumulative_total" or "boxes" sends totales or casillas. A group
        // whose first row ends in "show_detail" has that last element dropped from the row sent.
        // Returning false keeps the default click handling.
        elvDatosFiscales.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            if (lista[groupPosition].elementos!![childPosition].size == 1) {
                if (lista[groupPosition].elementos!![childPosition][0].cabecera == "cumulative_total") {
                    vm.onChildClicked(lista[groupPosition].titulo, lista[groupPosition].totales!!, null, idioma, activeUser)
                } else if (lista[groupPosition].elementos!![childPosition][0].cabecera == "boxes") {
                    vm.onChildClicked(lista[groupPosition].titulo, lista[groupPosition].casillas!!, null, idioma, activeUser)
                }

            } else if (lista[groupPosition].elementos!![0].last().cabecera == "show_detail") {
                vm.onChildClicked(lista[groupPosition].titulo, lista[groupPosition].elementos!![childPosition].dropLast(1), lista[groupPosition].pie, idioma, activeUser)
            } else {
                vm.onChildClicked(lista[groupPosition].titulo, lista[groupPosition].elementos!![childPosition], lista[groupPosition].pie, idioma, activeUser)
            }
            false
        }

        // Returning false lets the list expand or collapse the group as usual after this handling.
        elvDatosFiscales.setOnGroupClickListener { _, _, groupPosition, _ ->
            //Si estamos en el último grupo abrir diálogo del Ver nota, sino comprobar si tiene hijos o no para navegar
            if (groupPosition == titleListDatosFiscales.size - 1 && disclaimer != null) {
                val manager = requireActivity().supportFragmentManager

                val notaDialog = VerNotaDatosFiscalesDialogFragment()

                notaDialog.setData(
                    VerNotaDatosFiscalesDialogData(
                        idiomaApp = idioma, disclaimer
                    )
                )

                // The callback only closes the dialog; it sends nothing back to the fragment.
                notaDialog.setCallback(object : IVerNotaDatosFiscalesDialogCallback {
                    override fun onContinueClicked() {
                        notaDialog.dismiss()
                    }
                })

                notaDialog.show(manager, "VerNotaDatosFiscalesDialogFragment")

            } else {
                // Only childless groups navigate, and they send their first row with the same
                // "show_detail" trimming as child clicks. Groups with children just expand.
                if (!tieneHijos[groupPosition]) {
                    if (lista[groupPosition].elementos!![0].last().cabecera == "show_detail") {
                        vm.onParentClicked(lista[groupPosition].titulo, lista[groupPosition].elementos!![0].dropLast(1), lista[groupPosition].pie, idioma, activeUser)
                    } else {
                        vm.onParentClicked(lista[groupPosition].titulo, lista[groupPosition].elementos!![0], lista[groupPosition].pie, idioma, activeUser)
                    }
                }
            }
            false
        }

        // The "Ver nota" group gets one placeholder child of nulls and a false flag. It is added
        // after the loop, so it is always the last group and its flag is always the last entry in
        // tieneHijos.
        listData[idiomaUtils.getVerNota(idioma)] = listOf(ElementFiscalDataModel(null, null, null))
        tieneHijos.add(false)

        titleListDatosFiscales.add(idiomaUtils.getVerNota(idioma))

        // A new adapter is built on every rebuild, using the application context and the current
        // language.
        adapter =
            ExpandableListAdapterDatosFiscales(
                requireActivity().applicationContext,
                titleListDatosFiscales,
                listData,
                idioma
            )
        elvDatosFiscales.setAdapter(adapter)

        // Adjust the height of the ExpandableListView
        val layoutParams = elvDatosFiscales.layoutParams
        layoutParams.height = calculateHeight(elvDatosFiscales)
        elvDatosFiscales.layoutParams = layoutParams
    }

    //Altura de la exp listview
    private fun calculateHeight(expandableListView: ExpandableListView): Int {
        var totalHeight = 0
        val groupCount = expandableListView.count

        for(i in 0 until groupCount) {
            val groupView = expandableListView.adapter.getView(i, null, expandableListView)
            groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += groupView.measuredHeight + 40
        }
        val height = totalHeight + (expandableListView.dividerHeight * expandableListView.count)
        return height
    }

    /**
     * Server errors and notices show a one-button dialog with the message carried in extraData.
     * The restart event only restarts the app after that dialog is dismissed.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {

            EVENT_SERVER_MESSAGE_ERROR -> DialogManager().getBasicDialog(
                idiomaUtils.getPalabraError(idioma),
                data.extraData.toString(),
                idiomaUtils.getAceptar(idioma),
                { dialog, _ -> dialog.dismiss() },
                null, null, null, null, requireContext()
            ).show()

            EVENT_GO_BACK -> requireActivity().onBackPressed()

            EVENT_REINICIAR_APP -> DialogManager().getBasicDialog(
                idiomaUtils.getPalabraError(idioma),
                data.extraData.toString(),
                idiomaUtils.getAceptar(idioma),
                { dialog, _ ->
                    run {
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }
                },
                null, null, null, null, requireContext()
            ).show()

            EVENT_SERVER_MESSAGE_AVISO -> DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma),
                data.extraData.toString(),
                idiomaUtils.getAceptar(idioma),
                { dialog, _ -> dialog.dismiss() },
                null, null, null, null, requireContext()
            ).show()

            // These numeric event types open the generic error dialog, with the type number passed
            // as text. Any other type goes to the base class.
            22701, 22703, 22704 -> DialogManager().getGenericErrorDialog(
                requireContext(),
                data.type.toString(), idioma
            ).show()

            else -> super.onSingleEvent(data)

        }

    }

    override fun getFragmentLayout() = R.layout.fragment_datos_fiscales

    /**
     * No loading indicator is shown while loading.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returning false leaves error handling to the base class.
     */
    override fun onError(error: Throwable) = false

    /**
     * One flag per displayed group, including the trailing "Ver nota" entry. Both the group click
     * handler and the re-expansion in onNormal index it by group position.
     */
    private var tieneHijos = mutableListOf<Boolean>()
    /**
     * Full unfiltered list from the last state; every search filters this list.
     */
    private var fiscalDataModelList: List<FiscalDataModel> = mutableListOf()
    /**
     * Last search result. onNormal reuses it while the search box is not empty.
     */
    private var filteredFiscalDataModelList: List<FiscalDataModel> = mutableListOf()
    private var disclaimer = ""
    /**
     * The default language applies until the first state arrives.
     */
    private var idioma = "es"
    private var idiomaUtils: IdiomaUtils
    private lateinit var vm: DatosFiscalesViewModel
    private var activeUser: UserModel? = null
    private var habilitadoClave = false
    private var habilitadoCertificado = false
    private var habilitadoRef = false
    internal var adapter: ExpandableListAdapter? = null
    private var ejercicio = ""

    /**
     * Compared with 1 in rellenarTextos to pick between the active user's data and the
     * spouse/child data.
     */
    private var cualTitular = 0
    private var nifConyugeOHijo = ""
    private var nombreConyugeOHijo = ""
    private var apellidosConyugeOHijo = ""

    /**
     * Group titles in display order; its last index is treated as the "Ver nota" group.
     */
    private var titleListDatosFiscales = mutableListOf<String>()

    init {
        idiomaUtils = IdiomaUtils()
    }
}
