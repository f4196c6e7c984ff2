/*
 * Shows the summary screen of tax declarations. It copies a ResumenDeclaracionesState into fields,
 * sets the toolbar, localizes the texts and shows at most one of four status panels or the
 * work-session panel. It also fills the banner and rebuilds the declarations list adapter. The
 * view model is stored when the base class initializes the fragment. Button handlers and the
 * adapter later call the view model with whatever field values the latest onNormal copied.
 * One-shot events from the view model become dialogs, an app restart or an external browser launch
 * in onSingleEvent.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Generic arguments bind the base toolbar fragment to this screen's state, view model and the home
 * navigator's navigation type.
 */
class ResumenDeclaracionesFragment :
    BaseToolbarsFragment<ResumenDeclaracionesState, ResumenDeclaracionesViewModel, HomeNavigator.Navigation>() {
    /**
     * Both are resolved from the Kodein container through by instance(), so whatever binding the
     * container holds is used.
     */
    override val navigator: HomeNavigator by instance()
    override val viewModelSeed: ResumenDeclaracionesViewModel by instance()

    /**
     * The state class's fully qualified name is used as the key string.
     */
    override val inputStateKey: String = ResumenDeclaracionesState::class.java.name

    /**
     * Nullable and initially empty; replaced wholesale from the state in onNormal, and the
     * RecyclerView is only configured when the new value is not null.
     */
    private var declaraciones: List<DeclaracionModel>? = mutableListOf()
    /**
     * Set only in onInitializedWithToolbarsManagement; onNormal and every button handler read it,
     * so using them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: ResumenDeclaracionesViewModel

    // Borradores Renta
    private var borradoresRentaStatus = ""
    /**
     * These hold the state's nullable strings converted with orEmpty, so a null from the state
     * becomes "" and matches no branch in manageVisibilityContent.
     */
    private var borradoresRentaCodigoError = ""
    private var borradoresRentaVisible = ""
    private var borradoresRentaError = ""
    /**
     * When null, the toolbar gets false for its user flag and the spouse message loses both
     * placeholders instead of showing a name and NIF.
     */
    private var activeUser: UserModel? = null

    // Datos idioma
    private var idioma = "es"
    /**
     * The language defaults to "es" until the first onNormal, so dialogs raised before that use
     * Spanish texts.
     */
    private var idiomaUtils = IdiomaUtils()

    // Datos recibimos del estado
    private var isWww6Domain = false

    // Datos recibidos del estado para el paso 9 y el adapter
    private var ejercicio = ""
    /**
     * Copied verbatim from the state and only forwarded: all go to the adapter, and idElemento,
     * tipoOrigen and cookiesWww6Conyuge also go to the paso 9 calls.
     */
    private var idElemento = ""
    private var tipoOrigen = ""
    private var cookiesWww6Conyuge = ""
    private var accion = ""
    private var cookiesWww9Conyuge = ""
    private var habilitadoClave = ""
    private var habilitadoCertificado = ""
    private var habilitadoRef = ""
    private var iv = ""
    private var passphrase = ""
    private var salt = ""
    private var sessionId = ""

    // Datos banner
    private var haySES: Boolean? = null
    /**
     * A null timeSES is passed on as "" both to the adapter and to obtenerDeclaracionesYbanner.
     */
    private var timeSES: String? = null
    private var payType = ""
    private var avisosBanner: List<String>? = null
    private var hayVariacionPDF: Boolean? = null

    /**
     * Only keeps the view model reference; the toolbar view model parameter is not used here.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: ResumenDeclaracionesViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_resumen_declaraciones

    /**
     * The order of the steps matters. The fields are copied first because rellenarTextos and
     * manageVisibilityContent read them. Texts are filled before manageVisibilityContent, which
     * may overwrite one of them. The adapter is built last with the fully updated fields.
     */
    override fun onNormal(data: ResumenDeclaracionesState) {
        // Borradores Renta
        idioma = data.idiomaApp
        activeUser = data.activeUser
        borradoresRentaStatus = data.borradoresRentaStatus.orEmpty()
        borradoresRentaVisible = data.borradoresRentaVisible.orEmpty()
        borradoresRentaCodigoError = data.borradoresRentaCodigoError.orEmpty()
        borradoresRentaError = data.borradoresRentaError.orEmpty()

        // Datos recibimos del estado
        ejercicio = data.ejercicio
        isWww6Domain = data.isWww6Domain
        idElemento = data.idElemento
        tipoOrigen = data.tipoOrigen
        cookiesWww6Conyuge = data.cookiesWww6Conyuge
        accion = data.accion
        cookiesWww9Conyuge = data.cookiesWww9Conyuge
        habilitadoClave = data.habilitadoClave
        habilitadoCertificado = data.habilitadoCertificado
        habilitadoRef = data.habilitadoRef
        iv = data.iv
        passphrase = data.passphrase
        salt = data.salt
        sessionId = data.sessionId

        // Configuramos la toolbar
        val mainActivity = activity as MainActivity
        // The title is localized with the language just copied from the state, so a language
        // change takes effect on the next onNormal.
        val titulo = idiomaUtils.getResumenDeclaraciones(idioma)
        // Of the positional flags, only the fourth depends on data: it is true exactly when a user
        // is active.
        mainActivity.setupAppBar(
            ToolbarModel(
                true,
                false,
                titulo,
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
        mainActivity.setupBottomNavigation(false, -1)

        // Rellenar textos segun el idioma
        rellenarTextos(idioma)

        // Establecemos los eventos
        setUpEvents()

        // Mostrar visibilidad de la vista segun codigo error
        manageVisibilityContent()

        // Datos banner
        haySES = data.haySES
        // The banner and list fields are assigned after the panels are set up; only the banner
        // text and the adapter below read them.
        timeSES = data.timeSES
        declaraciones = data.declaracionesList
        payType = data.payType
        avisosBanner = data.avisosBanner
        hayVariacionPDF = data.hayVariacionPDF

        val bannerSesionDeTrabajo = requireView().findViewById<TextView>(R.id.tvBannerSesionDeTrabajo)
        // Only the first notice is shown; a null or empty list gives a null text, which leaves the
        // TextView empty.
        bannerSesionDeTrabajo.text = avisosBanner?.firstOrNull()

        // Recargamos el recyclerview con las declaraciones pasadas por parametro de la renta
        if (declaraciones != null) {
            // A new layout manager and a new adapter are created on every onNormal, replacing the
            // previous ones.
            val rvResumenDeclaraciones = requireView().findViewById<RecyclerView>(R.id.rvResumenDeclaracion)
            rvResumenDeclaraciones.layoutManager = LinearLayoutManager(rvResumenDeclaraciones.context)
            // Each value is passed as it stands at this moment. Strings are immutable, so later
            // field reassignments do not reach this adapter; the next onNormal builds a fresh one.
            rvResumenDeclaraciones.adapter = ResumenDeclaracionesAdapter(
                declaraciones as MutableList<DeclaracionModel>,
                rvResumenDeclaraciones.context,
                vm,
                idioma,
                borradoresRentaStatus,
                ejercicio,
                timeSES ?: "",
                idElemento,
                tipoOrigen,
                cookiesWww6Conyuge,
                activeUser,
                isWww6Domain,
                accion,
                cookiesWww9Conyuge,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
        }
        // Llamamos para cargar las declaraciones y el banner
        vm.obtenerDeclaracionesYbanner(data.timeSES ?: "")
    }

    /**
     * Reads ejercicio, activeUser and borradoresRentaError, which is why onNormal assigns them
     * before calling this. All four panels get their texts whether or not they end up visible.
     */
    private fun rellenarTextos(idioma: String) {
        // COMPONENTE LLCONYUGEHIJO
        requireView().findViewById<TextView>(R.id.tvPerfilNoAppConyugeHijoMensaje).text = idiomaUtils.getCalcularConjuntaInfoAdicionalWeb(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPerfilNoAppConyugeHijoCalculoIndividual).text = idiomaUtils.getCalculoIndividual(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPerfilNoAppConyugeHijoRentaWeb).text = idiomaUtils.getContinuarEnRentaWeb(idioma)

        // COMPONENTE LLDECLARANTE
        requireView().findViewById<TextView>(R.id.tvPerfilNoAppDeclaranteMensaje).text = idiomaUtils.getPresentarDeclaracionInfoAdicionalWeb(idioma).replace("{0}", ejercicio)
        requireView().findViewById<MaterialButton>(R.id.mbPerfilNoAppDeclaranteRentaWeb).text = idiomaUtils.getContinuarEnRentaWeb(idioma)

        // COMPONENTE LLRESUMENDECLARACIONERROR
        requireView().findViewById<TextView>(R.id.tvResumenDeclaracionError).text = borradoresRentaError
        requireView().findViewById<MaterialButton>(R.id.mbResumenDeclaracionErrorRentaWeb).text = idiomaUtils.getContinuarEnRentaWeb(idioma)

        // COMPONENTE LLCONYUGEYAPRESENTADA
        if (activeUser != null) {
            // "{0}" becomes the first name, one space and the surname, and "{1}" becomes the NIF.
            // The nullable field is re-read with !! on each use, so it relies on the null check
            // just above.
            requireView().findViewById<TextView>(R.id.tvConyugeYaPresentadaMensaje).text = idiomaUtils.getSolicitarCalculoDeclaIndividual(idioma).replace("{0}", activeUser!!.nombre + " " + activeUser!!.apellido).replace("{1}", activeUser!!.nif)
            requireView().findViewById<MaterialButton>(R.id.mbConyugeYaPresentadaCalculoIndividual).text = idiomaUtils.getCalculoIndividual(idioma)
            requireView().findViewById<MaterialButton>(R.id.mbConyugeYaPresentadaRentaWeb).text = idiomaUtils.getContinuarEnRentaWeb(idioma)
        } else {
            // Without an active user, both placeholders are replaced by empty strings, leaving
            // only the surrounding template text.
            requireView().findViewById<TextView>(R.id.tvConyugeYaPresentadaMensaje).text = idiomaUtils.getSolicitarCalculoDeclaIndividual(idioma).replace("{0}", "").replace("{1}", "")
            requireView().findViewById<MaterialButton>(R.id.mbConyugeYaPresentadaCalculoIndividual).text = idiomaUtils.getCalculoIndividual(idioma)
            requireView().findViewById<MaterialButton>(R.id.mbConyugeYaPresentadaRentaWeb).text = idiomaUtils.getContinuarEnRentaWeb(idioma)
        }
        requireView().findViewById<TextView>(R.id.tvConyugeYaPresentadaMasFaborable).text = idiomaUtils.getDeclaracionFavorableConjuntaConyugePresentada(idioma)

        // TEXTO INFORMATIVO RESUMEN DECLARACIONES
        requireView().findViewById<TextView>(R.id.tvTextoInformativoResumen).text = idiomaUtils.getSeleccioneDeclaracionTramitacion(idioma)
    }

    /**
     * Dispatches on the event type. Unmatched types fall through to the base class, and each
     * branch builds a new DialogManager per event.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Error --> mostramos dialog de error
            EVENT_SERVER_MESSAGE_ERROR -> {
                // The server text from extraData is shown with a single accept button that only
                // dismisses the dialog.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            // Error --> reiniciamos la app
            EVENT_REINICIAR_APP -> {
                // The restart runs only after the user accepts, and the dialog is dismissed first.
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
            // Mostramos dialog error generico
            24601 -> {
                // The three numeric types are handled identically. The type itself, converted to
                // text (24601 becomes "24601"), is passed as the code for the generic error
                // dialog.
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }
            // Mostramos dialog error generico
            24603 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }
            // Mostramos dialog error generico
            24604 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }
            // Mostrar dialog de aviso
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                ).show()
            }
            // Si type = 0 recibimos una URL externa.
            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER -> {
                // The extraData string is handed on as the URL, together with the current
                // language.
                UrlUtils.openExternalBrowser(requireContext(), data.extraData.toString(), idioma)
            }
            else -> {
                // Any type not listed above keeps the base fragment's handling.
                super.onSingleEvent(data)
            }
        }
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onLoading(data: EmaExtraData) {
        // empty
    }

    /**
     * Everything is hidden first, so a panel made visible by an earlier onNormal does not linger.
     * This must run after rellenarTextos, because the -272 case below overwrites a message that
     * rellenarTextos sets; in the reverse order that override would be lost. Any status other than
     * "OK" or "KO", including "", leaves every panel hidden.
     */
    private fun manageVisibilityContent() {
        // Mostramos/ocultamos contenido --> Ocultamos todo y dependiendo del codigo de error volvemos a mostrar
        requireView().findViewById<LinearLayout>(R.id.llPerfilNoAppConyugeHijo).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llPerfilNoAppDeclarante).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llResumenDeclaracionError).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llConyugeYaPresentada).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llSesionDeTrabajo).visibility = View.GONE
        // Hay una Sesion de Trabajo Activa o no
        when {
            // "OK" shows only the work-session panel, whatever the error code fields contain.
            borradoresRentaStatus == "OK" -> {
                requireView().findViewById<LinearLayout>(R.id.llSesionDeTrabajo).visibility = View.VISIBLE
            }
            borradoresRentaStatus == "KO" -> {
                // Tratamiento segun el codigo de error
                when {
                    // The -90 and -91 profile panels require the visible flag to be exactly "N".
                    // For example, status "KO", code "-91", visible "N" shows the declarant panel.
                    // The same code with visible "S" matches no branch, so nothing is shown.
                    borradoresRentaCodigoError == "-90" && borradoresRentaVisible == "N" -> {
                        // Perfil conyuge/hijo --> mostramos el sub-componente del perfil y ocultamos el resto
                        requireView().findViewById<LinearLayout>(R.id.llPerfilNoAppConyugeHijo).visibility = View.VISIBLE
                    }
                    borradoresRentaCodigoError == "-91" && borradoresRentaVisible == "N" -> {
                        // Perfil declarante --> mostramos el sub-componente del perfil y ocultamos el resto
                        requireView().findViewById<LinearLayout>(R.id.llPerfilNoAppDeclarante).visibility = View.VISIBLE
                    }
                    // Unlike -90 and -91, the -92 panel ignores the visible flag. Its text is
                    // borradoresRentaError as set by rellenarTextos.
                    borradoresRentaCodigoError == "-92" -> {
                        // Error --> mostramos el sub-componente del error y ocultamos el resto
                        requireView().findViewById<LinearLayout>(R.id.llResumenDeclaracionError).visibility = View.VISIBLE
                    }
                    // Both codes show the same panel. The when takes its first match, so a code of
                    // "-92" never reaches here.
                    borradoresRentaCodigoError == "-27" || borradoresRentaCodigoError == "-272" -> {
                        // Conyuge ya presentada --> mostramos el sub-componente y ocultamos el resto
                        requireView().findViewById<LinearLayout>(R.id.llConyugeYaPresentada).visibility = View.VISIBLE
                        // Only code "-272" with ejercicio exactly "2023" shows the extra
                        // favourable-declaration text and replaces the placeholder message with
                        // the individual-calculation question. Code "-272" with ejercicio "2024"
                        // keeps the default message.
                        if (borradoresRentaCodigoError == "-272" && ejercicio == "2023") {
                            // Mostramos mensaje cuando se retorne -272 para el ejercicio 2023
                            requireView().findViewById<TextView>(R.id.tvConyugeYaPresentadaMasFaborable).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvConyugeYaPresentadaMensaje).text = idiomaUtils.getIndiqueSiDeseaSolicitarCalculoIndividual(idioma)
                        }
                    }
                }
            }
        }
    }

    /**
     * Buttons map to two actions: both individual-calculation buttons call calculoIndividual, and
     * all four Renta Web buttons call irARentaWeb. Listeners go through onDebouncedClick and are
     * attached again on each onNormal.
     */
    private fun setUpEvents() {
        // Botones del componente perfil --> conyuge/hijo
        requireView().findViewById<MaterialButton>(R.id.mbPerfilNoAppConyugeHijoCalculoIndividual).onDebouncedClick {
            calculoIndividual()
        }
        requireView().findViewById<MaterialButton>(R.id.mbPerfilNoAppConyugeHijoRentaWeb).onDebouncedClick {
            irARentaWeb()
        }
        // Botones del componente perfil --> declarante
        requireView().findViewById<MaterialButton>(R.id.mbPerfilNoAppDeclaranteRentaWeb).onDebouncedClick {
            irARentaWeb()
        }
        // Botones del componente resumen declaracion error
        requireView().findViewById<MaterialButton>(R.id.mbResumenDeclaracionErrorRentaWeb).onDebouncedClick {
            irARentaWeb()
        }
        // Botones del componente --> Cónyuge ya presentada
        requireView().findViewById<MaterialButton>(R.id.mbConyugeYaPresentadaCalculoIndividual).onDebouncedClick {
            calculoIndividual()
        }
        requireView().findViewById<MaterialButton>(R.id.mbConyugeYaPresentadaRentaWeb).onDebouncedClick {
            irARentaWeb()
        }
    }

    // Botón Renta Web
    private fun irARentaWeb() {
        // Uses the language and fiscal year copied by the latest onNormal.
        vm.abrirRentaWebLogado(idioma, ejercicio)
    }

    // Botón Cálculo Individual
    private fun calculoIndividual() {
        // Chooses between the view model's two paso 9 calls: accion "PRESENTA_V4" or "PRESENTA_V5"
        // uses llamarPaso9V4, and any other value, including "", uses llamarPaso9. Both get the
        // same arguments, including the current context.
        if(accion == "PRESENTA_V4" || accion == "PRESENTA_V5"){
            vm.llamarPaso9V4(idioma,ejercicio,activeUser,idElemento,tipoOrigen, cookiesWww6Conyuge, requireContext())
        } else {
            vm.llamarPaso9(idioma,ejercicio,activeUser,idElemento,tipoOrigen, cookiesWww6Conyuge, requireContext())
        }
    }
}
