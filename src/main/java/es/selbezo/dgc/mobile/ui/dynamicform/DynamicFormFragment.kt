/*
 * Builds a form whose rows come from the state's element list, labels the submit button from the
 * state and, on click, sends every row's text keyed by element id to the view model's submitData.
 * Single events from the view model are turned into dialogs. The view model is stored in
 * onInitializedWithToolbarsManagement and must be set before onNormal, because setupForm hands it
 * to the adapter.
 */
package es.selbezo.dgc.mobile.ui.dynamicform

import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.domain.model.FormElementModel
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DynamicFormState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Ui implementation for a custom remote form.
 *
 */
class DynamicFormFragment : BaseToolbarsFragment<DynamicFormState, DynamicFormViewModel, HomeNavigator.Navigation> () {

    private lateinit var formAdapter: DynamicFormAdapter
    /**
     * Set only when the state's button model has a non-null url.
     */
    private lateinit var submitUrl: String

    //region di
    /** Initialization delegates */
    override val inputStateKey: String = DynamicFormState::class.java.name
    override val viewModelSeed: DynamicFormViewModel by instance()
    override val navigator: HomeNavigator by instance()
    //endregion

    private var idioma: String = "es"
    private lateinit var vm: DynamicFormViewModel
    private val idiomaUtils = IdiomaUtils()

    override fun getFragmentLayout(): Int = R.layout.fragment_dynamic_form

    override fun onLoading(data: EmaExtraData) {}

    override fun onError(error: Throwable): Boolean = false

    override fun onInitializedWithToolbarsManagement(
        viewModel: DynamicFormViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: DynamicFormState) {
        setupForm(data.elementList)
        view!!.findViewById<MaterialButton>(R.id.mbDinamiForm).apply {
            text = data.formButtonModel.texto
            data.formButtonModel.url?.let { submitUrl = it }
        }
        // Runs after setupForm, so the click listener reads the adapter built for this state; each
        // new normal state replaces both adapter and listener.
        setupButtons()
    }

    /**
     * Sets action listener onSubmit.
     */
    private fun setupButtons() {
        view!!.findViewById<MaterialButton>(R.id.mbDinamiForm).setOnClickListener {

            // Keys are element ids, so two elements sharing an id leave only the later position's
            // value.
            val data = mutableMapOf<String, String>()

            // Each value is read from its position's holder, or from the adapter's copy when the
            // row is off screen and has no holder.
            repeat(formAdapter.itemCount) {
                // A row without a bound holder gives null here. With five rows and rows 0 to 2 on
                // screen, rows 0 to 2 are read from their fields and rows 3 and 4 from the
                // adapter's valores, or an empty string if never typed.
                val holder =
                    view!!.findViewById<RecyclerView>(R.id.rvEntryForm).findViewHolderForLayoutPosition(
                        it
                    ) as DynamicFormAdapter.ViewHolder?
                data[formAdapter.listItems[it].id!!] = holder?.getEtText() ?: formAdapter.valores[it].orEmpty()
            }

            vm.submitData(submitUrl, data)

        }
    }

    /**
     * Sets data input adapters for input recycler.
     */
    private fun setupForm(elementList: List<FormElementModel>) {
        // toMutableList copies the list, and the adapter sizes its per-row text store from this
        // copy, so the store matches this state's row count.
        formAdapter = DynamicFormAdapter(elementList.toMutableList(), context!!, vm)

        // The layout manager is set before the adapter so the list can lay out its rows.
        view!!.findViewById<RecyclerView>(R.id.rvEntryForm).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = formAdapter
        }
    }

    // Shows the dialog matching the event type code
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> DialogManager().getBasicDialog(
                idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                null, null, null, null, requireContext()
            ).show()
            EVENT_GENERIC_ERROR -> DialogManager().getGenericErrorDialog(context!!, null, idioma).show()
            // Unlike the server-message cases, this dialog's text comes from idiomaUtils, and
            // extraData is not used.
            6464 -> DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma), idiomaUtils.getDatosEnviadosCorrectamente(idioma),
                idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                null, null, null, null, context!!
            ).show()
            // Only this dialog's button does more than close: it also asks MainActivity to restart
            // the app.
            EVENT_REINICIAR_APP -> DialogManager().getBasicDialog(
                idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    (activity as MainActivity).reiniciarApp()
                },
                null, null, null, null, context!!
            ).show()
            EVENT_SERVER_MESSAGE_AVISO -> DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma), data.extraData.toString(),
                idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                null, null, null, null, requireContext()
            ).show()
            21502 -> showNoInternetDialog(true)
            // These three codes share the generic error dialog and pass the code as text, where
            // EVENT_GENERIC_ERROR passes null.
            21501, 21503, 21504 -> DialogManager().getGenericErrorDialog(context!!, data.type.toString(), idioma).show()
            else -> super.onSingleEvent(data)
        }
    }
}
