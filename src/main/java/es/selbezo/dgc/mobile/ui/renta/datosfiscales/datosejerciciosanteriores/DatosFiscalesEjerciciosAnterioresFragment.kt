/*
 * Lists the previous tax years the user can consult and reacts to one-off view model events with a
 * browser launch or dialogs. Each normal state stores the language and active user, fills the
 * heading, rebuilds the list with the years sorted newest first, and sets up the main activity's
 * toolbar and bottom navigation. The view model received in onInitializedWithToolbarsManagement is
 * kept in vm and handed to each new adapter, so that callback must run before onNormal builds a
 * list. Single events are chosen by type, and any type not handled here goes to the base fragment.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales.datosejerciciosanteriores

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DatosFiscalesAnterioresState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Fragmento en el que se listan todos los ejercicios
 * del cual haremos la consulta de datos fiscales
 */
class DatosFiscalesEjerciciosAnterioresFragment :
    BaseToolbarsFragment<DatosFiscalesAnterioresState,
            DatosFiscalesEjerciciosAnterioresViewModel,
            HomeNavigator.Navigation>() {

    /**
     * Assigned only in onInitializedWithToolbarsManagement, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm : DatosFiscalesEjerciciosAnterioresViewModel

    /**
     * Stays "es" until the first state arrives, so events handled before onNormal build their
     * texts in that language.
     */
    private var idioma: String = "es"
    private var activeUser: UserModel? = null

    private val idiomaUtils = IdiomaUtils()

    override val inputStateKey: String
        get() = DatosFiscalesAnterioresState::class.java.name
    override val viewModelSeed: DatosFiscalesEjerciciosAnterioresViewModel by instance()
    override val navigator: HomeNavigator by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: DatosFiscalesEjerciciosAnterioresViewModel
        ,mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    /**
     * Método que rellena todos los textos
     */
    private fun rellenarTextos(idioma: String){
        // view!! throws if the fragment has no view yet. The only caller is onNormal.
        val tvAnteriores = view!!.findViewById<TextView>(R.id.tvDatosFiscalesAnteriores)
        tvAnteriores.text = idiomaUtils.getEjerciciosDisponibles(idioma)
    }

    /**
     * Método que actualiza la lista de datos fiscales de años anteriores
     */
    private fun updateDeclaracionesAnterioresList(data: DatosFiscalesAnterioresState){
        val rvDeclaraciones = view!!.findViewById<RecyclerView>(R.id.rvDatosFiscalesAnterioresList)
        // A new layout manager and adapter are set on every state, so each onNormal rebuilds the
        // list from scratch.
        rvDeclaraciones.layoutManager = LinearLayoutManager(rvDeclaraciones.context)

        // When declaracionesList is null, nothing is assigned and any adapter from an earlier
        // state stays in place.
        if(data.declaracionesList != null){
            // Newest year first, for example 2021, 2020, 2019. The new adapter receives the idioma
            // and activeUser stored just before.
            val declaracionesOrdenadas = data.declaracionesList.sortedWith(compareByDescending {it.ejercicio})

            rvDeclaraciones.adapter = DatosFiscalesAnterioresAdapter(
                declaracionesOrdenadas,
                rvDeclaraciones.context,
                vm,
                idioma,
                data.habilitadoClave,
                activeUser)
        }

    }

    override fun getFragmentLayout(): Int
        = R.layout.fragment_datos_fiscales_anteriores

    override fun onNormal(data: DatosFiscalesAnterioresState) {
        // Both values are stored before the list is built, because the adapter captures them when
        // it is created.
        idioma = data.idiomaApp

        activeUser = data.activeUser

        // Texts, list, toolbar and bottom navigation are all redone on every state. The toolbar's
        // fourth flag follows whether there is an active user, and both activity casts throw if
        // the host is not MainActivity.
        rellenarTextos(idioma)
        updateDeclaracionesAnterioresList(data)


        (activity as MainActivity).setupAppBar(
            ToolbarModel(
            true,
            false,
            idiomaUtils.getDatosFiscales(idioma),
            activeUser != null,
            false,
            false,
            false,
            false,
            false,
            true,
            null,
            false,
            false)
        )
        (activity as MainActivity).setupBottomNavigation(false, -1)
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Nothing is drawn while loading, so the list keeps its last content.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> {
                // The event's extraData becomes the URL through toString, and idioma is passed
                // along to the browser helper.
                UrlUtils.openExternalBrowser(requireContext(), data.extraData.toString(), idioma)
            }

            // These three codes share one generic error dialog, which receives the code as text,
            // for example "24603".
            24601, 24603, 24604 -> {
                val dialog = DialogManager().getGenericErrorDialog(requireContext(), "${data.type}", idioma)
                dialog.show()
            }

            EVENT_REINICIAR_APP -> {
                val texto = data.extraData.toString()
                // Accepting dismisses the dialog and then asks MainActivity to restart the app.
                // The message is the event's extraData.
                val errorServicio = DialogManager().getBasicDialog(idiomaUtils.getPalabraError(idioma),
                    texto, idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener{ dialogInterface, _ ->
                        dialogInterface.dismiss()

                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, requireContext())

                errorServicio.show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                // A notice dialog whose only button just dismisses it.
                DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma),
                    data.extraData.toString(), idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }, null, null, null, null, requireContext()).show()
            }

            EVENT_SERVER_MESSAGE_ERROR -> {
                val manager = DialogManager()
                val palabraError = idiomaUtils.getPalabraError(idioma)
                val mensaje = data.extraData.toString()
                val aceptar = idiomaUtils.getAceptar(idioma)

                // Built like the restart dialog, but accepting only dismisses it and does not
                // restart anything.
                val dialog = manager.getBasicDialog(
                    palabraError,
                    mensaje,
                    aceptar,
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext())

                dialog.show()
            }

            else -> super.onSingleEvent(data)

        }

    }
}
