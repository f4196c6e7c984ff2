/*
 * Runs the settings screen. It shows translated labels, links each settings card to a view-model
 * action, and reacts to the view model's one-off events. When the fragment starts, it stores the
 * view model, wires the fixed buttons and asks which language the app uses. The reply comes back
 * as an event, and that event is what installs the language picker. Each normal state refreshes
 * `idioma` and `activeUser`, which the click handlers, labels, toolbar and dialogs read when they
 * run. The certificate dialog is kept in a field so that its own callbacks can dismiss it.
 */
package es.selbezo.dgc.mobile.ui.ajustes

import android.widget.TextView
import android.widget.Toast
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.EVENT_IDIOMA_CAMBIADO
import es.selbezo.dgc.mobile.EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesState
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Settings fragment. Its state, view model and navigator are injected through Kodein, and the
 * toolbar is managed through `MainActivity`.
 */
class AjustesFragment : BaseToolbarsFragment<AjustesState, AjustesViewModel, HomeNavigator.Navigation>() {
    /**
     * ViewModel para sembrado de inyección de dependencias.
     */
    override val viewModelSeed: AjustesViewModel by instance()

    /**
     * Navegador para sembrado de inyección de dependencias.
     */
    override val navigator: HomeNavigator by instance()

    /**
     * [String] para cargar el estado.
     */
    override val inputStateKey = AjustesState::class.java.name

    // Propiedades globales
    private var activeUser: UserModel? = null
    /**
     * Assigned only when the certificate event arrives, just before the dialog is shown, so the
     * dismiss calls inside the dialog callbacks always find it set.
     */
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment

    /**
     * ViewModel del fragmento.
     * */
    lateinit var vm: AjustesViewModel

    /**
     * Language code used for labels, the toolbar title and dialogs. It stays "es" until the first
     * `onNormal` replaces it with the state's value.
     */
    private var idioma: String = "es"
    private val idiomaUtils = IdiomaUtils()

    /**
     * Index shared by `items` and `itemsReferences` in the language picker. It stays -1 until the
     * current-language event sets a real position.
     */
    private var idiomaSeleccionado: Int = -1

    override fun onInitializedWithToolbarsManagement(
            viewModel: AjustesViewModel,
            mainToolbarViewModel: MainActivityViewModel
    ) {
        // Stored first because the next two steps use `vm`.
        vm = viewModel
        setupButtons()
        // The reply arrives in `onSingleEvent` as `EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP`, and only
        // then does the language card get its click handler.
        vm.verEnQueIdiomaEstaLaApp()
    }

    /**
     * Sets each label to the `IdiomaUtils` text for the given code. It needs the view to exist,
     * because `requireView` throws otherwise.
     */
    private fun rellenarTextos(idioma: String){
        requireView().findViewById<TextView>(R.id.tvIdiomaAplicacion).text =
                idiomaUtils.getIdiomaAplicacion(idioma)
        requireView().findViewById<TextView>(R.id.tvNotificacionesPush).text =
                idiomaUtils.getNotificacionesPush(idioma)
        requireView().findViewById<TextView>(R.id.tvCertificadosElectronicos).text =
                idiomaUtils.getMisCertificadosElectronicos(idioma)
        requireView().findViewById<TextView>(R.id.tvCondicionesYpoliticas).text =
                idiomaUtils.getCondicionesYPoliticas(idioma)
        requireView().findViewById<TextView>(R.id.tvAcercaDe).text =
                idiomaUtils.getAcercaDe(idioma)
        requireView().findViewById<TextView>(R.id.tvSalir).text =
                idiomaUtils.getSalir(idioma)
    }

    /**
     * Wires every card except the language card, which needs the current language position first.
     */
    private fun setupButtons() {
        requireView().findViewById<MaterialCardView>(R.id.mcvNotificacionesPush).onDebouncedClick {
            vm.onOpenSettingsClicked(requireContext())
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvCondicionesYpoliticas).onDebouncedClick {
            // `idioma` and `activeUser` are read when the card is clicked, so they reflect the
            // latest `onNormal`.
            vm.irAPrivacyMenu(idioma, activeUser)
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvAcercaDe).onDebouncedClick {
            vm.irAAcercaDe()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvSalir).onDebouncedClick {
            vm.irApantallaDespedida()
        }

        // The certificate list opens only after `MainActivity` runs its authentication check. The
        // view-model request is made inside the unlock callback.
        requireView().findViewById<MaterialCardView>(R.id.mcvCertificadosElectronicos).onDebouncedClick {
            (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(requireContext()){
                // Tras el desbloqueo se piden los certificados del almacén.
                vm.obtenerCertificadosDelAlmacen(12349)
            }
        }
    }

    override fun onNormal(data: AjustesState) {
        idioma = data.idiomaApp
        // Labels are refreshed here so a state carrying a new language updates the screen.
        rellenarTextos(idioma)

        // Actualización interna valores utilizados.
        activeUser = data.activeUser
        // Actualización dinámica elementos.
        initializeToolbar()
    }

    /**
     * The title is translated with the current `idioma`, and the fourth flag is true only while
     * there is an active user. The bottom navigation stays visible with the settings item
     * selected.
     */
    private fun initializeToolbar() {
        with((activity as MainActivity)) {
            setScreenFlow(0)
            val toolbar = ToolbarModel(
                    true,
                    true,
                    idiomaUtils.getAjustes(idioma),
                    activeUser != null, // Si se gestiona un usuario.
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

            setupAppBar(toolbar)
            setupBottomNavigation(
                    visibility = true,
                    idCategory = R.id.iSettings
            )
        }
    }

    /**
     * Dispatches on the event type. Any type not handled here goes to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {

        when (data.type) {

            // Mostrar los certificados guardados.
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                // The map values are JSON strings. Each one is parsed with Gson into a
                // `DatosCertificadoModel` under the same key.
                val extraData = data.extraData as MapaCertificadosModel
                val titulo = object : TypeToken<Map<String, String>?>() {}.type
                val mapaCertificados = extraData.mapaCertificadosSerializados
                val mapaCertificadosDeserializado = mutableMapOf<String, DatosCertificadoModel>()
                (mapaCertificados as HashMap<String, String>).forEach { (key, value) ->
                    mapaCertificadosDeserializado[key] =
                            Gson().fromJson(value, DatosCertificadoModel::class.java)
                }
                val supportFragmentManager = (activity as MainActivity).supportFragmentManager
                // A new dialog is made for each event and replaces the field, so the callbacks
                // below dismiss the one currently shown.
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                // The dialog data and the adapter each get their own `ArrayList` copy of the
                // parsed values. Delete closes the dialog, then asks the view model to remove that
                // certificate's `clave` for this `variante` and refresh. `seleccionarCertificado`
                // is false, so tapping an entry does nothing.
                val seleccionCertificadoDialogDataListaCertificados = SeleccionCertificadoDialogData(
                        requireContext(),
                        idioma = idioma,
                        listDatosCertificado = ArrayList(mapaCertificadosDeserializado.values),
                        miAdapter = SeleccionCertificadoAdapter(
                                context = requireContext(),
                                idioma = idioma,
                                listDatosCertificado = ArrayList(mapaCertificadosDeserializado.values),
                                onClickSeleccionar = { },
                                onClickEliminar = { datosCertificadoModel ->
                                    seleccionCertificadoDialog.dismiss()
                                    vm.eliminarCertificadoYRefrescar(
                                            datosCertificadoModel.clave, extraData.variante
                                    )
                                }
                        ),
                        seleccionarCertificado = false,
                        isCancelable = true
                )
                seleccionCertificadoDialog.setData(seleccionCertificadoDialogDataListaCertificados)
                seleccionCertificadoDialog.setCallback(object :
                        ISeleccionCertificadoDialogCallback {
                    // Closes the dialog, then hands the variant and the parsed map to the
                    // activity's file picker to add a certificate.
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(extraData.variante, mapaCertificadosDeserializado)
                    }

                    override fun onCloseDialgo() {

                    }
                })
                seleccionCertificadoDialog.show(
                        supportFragmentManager,
                        "SeleccionCertifocadoDialogFragment"
                )
            }
            // Preparar el selector de idioma.
            EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP -> {
                // Display names in the same order as the codes below, so index i in both arrays
                // means the same language.
                val items = arrayOf(
                    idiomaUtils.getCastellano(),
                    idiomaUtils.getCatalan(),
                    idiomaUtils.getGallego(),
                    idiomaUtils.getValenciano(),
                    idiomaUtils.getIngles()
                )
                val itemsReferences = arrayOf("es","ca","gl","va","en")
                // The extra data becomes a string through the template, so null turns into "null".
                // For example, "gl" gives 2 (Galician), while "fr" or null gives -1, which the
                // next line turns into 0 (Spanish).
                var posicionActual = itemsReferences.indexOf("${data.extraData}")
                if(posicionActual == -1)
                    posicionActual = 0
                idiomaSeleccionado = posicionActual
                // Installed on this event, not in `setupButtons`, because the dialog must
                // preselect `posicionActual`.
                requireView().findViewById<MaterialCardView>(R.id.mcvIdiomaAplicacion).onDebouncedClick {
                    // Each tap in the list updates `idiomaSeleccionado`. Confirming sends the name
                    // and code at that index, so position 4 sends `getIngles()` and "en".
                    val dialogSeleccion = DialogManager().getSeleccionIdiomaDialog(
                        requireContext(),
                        items,
                        seleccionListener = { _, selectedPosition ->
                            idiomaSeleccionado = selectedPosition
                        },
                        positiveListener = { dialog, _ ->
                            dialog.dismiss()
                            vm.cambiarIdioma(items[idiomaSeleccionado], itemsReferences[idiomaSeleccionado])
                        },
                        valorSeleccionado = posicionActual,
                        idioma = idioma
                    )
                    // Resets the pending choice so a cancelled pick does not carry over to the
                    // next opening.
                    dialogSeleccion.setOnDismissListener {
                        idiomaSeleccionado = posicionActual
                    }
                    dialogSeleccion.show()
                }
            }
            // Idioma cambiado: extraData contiene "nombre,código".
            EVENT_IDIOMA_CAMBIADO -> {
                (activity as MainActivity).let{
                    // The extra data has the form "name,code", for example "Català,ca". The toast
                    // pairs the message in the old `idioma` with the name, and the code then goes
                    // to `setLocale`, which restarts the activity.
                    Toast.makeText(
                        requireContext(),
                        idiomaUtils.getIdiomaCambiado(idioma) + " ${"${data.extraData}".split(",")[0]}",
                        Toast.LENGTH_LONG
                    ).show()
                    it.setLocale("${data.extraData}".split(",")[1], restart = true)
                }
            }
            // This event type opens the no-internet dialog, passing false.
            20302 -> showNoInternetDialog(false)
            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    override fun onLoading(data: EmaExtraData) {

    }

    override fun onError(error: Throwable) = false

    /**
     * Devolver el layout de este fragmento.
     *
     * @return [Int] identificador de recurso al layout del fragmento.
     */
    override fun getFragmentLayout(): Int =
        R.layout.fragment_ajustes

}
