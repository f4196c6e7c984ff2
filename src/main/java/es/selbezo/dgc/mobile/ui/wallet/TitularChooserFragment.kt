/*
 * Builds a screen that lists the users in the state's usersList and lets one be chosen, styling
 * each row by the estadoTitulable of the ServerUserTitulableModel that has the same nif. onNormal
 * builds the rows once, putting the rows of the with-clave branch first and then the others, each
 * group sorted by shown name. Row taps, buttons and dialog callbacks go to the view model in vm,
 * and its one-off results come back through onSingleEvent as dialogs, snackbars or navigation. The
 * fields idioma, usuariosTitulables and noEstamosDentroDeLaApp are set in onNormal and read later
 * by click handlers and event handling, so those handlers see the latest state.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import es.selbezo.dgc.domain.entities.ServerUserTitulableModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_ABRIR_NAVEGADOR_SIN_COOKIE_REGISTRARSE_CLAVE
import es.selbezo.dgc.mobile.EVENT_ON_PIN_OBTENIDO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_AVISO_SELECCIONAR_TITULAR
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.TitularChooserState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Fragment whose state type is TitularChooserState and whose navigation goes through
 * HomeNavigator; the view model and navigator come from Kodein by instance().
 */
class TitularChooserFragment : BaseToolbarsFragment<TitularChooserState, TitularChooserViewModel, HomeNavigator.Navigation>() {


    /**
     * Set only in onInitializedWithToolbarsManagement; any handler that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: TitularChooserViewModel
    /**
     * Starts as "es" and is replaced by data.idiomaApp on each onNormal, so a dialog opened before
     * the first state arrives uses "es" texts.
     */
    private var idioma: String = "es"
    private var idiomaUtils = IdiomaUtils()
    /**
     * Replaced by the state's list on every onNormal; manageAceptarSeleccionTitular and
     * openExternalBrowser read whatever list is current when they run.
     */
    private var usuariosTitulables: List<ServerUserTitulableModel>? = mutableListOf()
    /**
     * Set to true once any row is shown in the "0" or "1" branch and never set back to false in
     * this fragment; it is forwarded to goToActivateUserFragment.
     */
    private var noEstamosDentroDeLaApp = false

    /**
     * vm must be assigned first, because the listeners made by setupEvents and the getInitialData
     * call both go through it.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: TitularChooserViewModel, mainToolbarViewModel: MainActivityViewModel) {
        this.vm = viewModel

        setupEvents()

        vm.getInitialData()

        configurarBotonScroll()
    }

    /**
     * The button's target y is the ScrollView's own bottom coordinate; smoothScrollTo clamps it to
     * the real scroll range, and the button hides itself once tapped.
     */
    private fun configurarBotonScroll() {
        requireView().findViewById<FloatingActionButton>(R.id.fabScrollDownTitularChooser).apply {
            setOnClickListener {
                requireView().findViewById<ScrollView>(R.id.svTitularChooser).smoothScrollTo(
                    0,
                    requireView().findViewById<ScrollView>(R.id.svTitularChooser).bottom
                )
                requireView().findViewById<FloatingActionButton>(R.id.fabScrollDownTitularChooser).visibility =
                    FloatingActionButton.GONE
            }
        }
        // Each scroll change re-checks whether more content lies below, so the button comes back
        // when the user scrolls up again; View.setOnScrollChangeListener needs API 23.
        requireView().findViewById<ScrollView>(R.id.svTitularChooser)
            .setOnScrollChangeListener { _, _, _, _, _ ->
                checkCanScroll()
            }
    }

    /**
     * canScrollVertically(1) asks about the downward direction: at the end of the content it is
     * false and the button is hidden, otherwise it is shown.
     */
    private fun checkCanScroll() {
        if (!requireView().findViewById<ScrollView>(R.id.svTitularChooser).canScrollVertically(
                1
            )
        ) {
            requireView().findViewById<FloatingActionButton>(R.id.fabScrollDownTitularChooser).visibility =
                FloatingActionButton.GONE
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fabScrollDownTitularChooser).visibility =
                FloatingActionButton.VISIBLE
        }
    }

    /**
     * May be called several times with new states. Texts and the toolbar are refreshed every time,
     * but rows are built only while the list layout is still empty.
     */
    override fun onNormal(data: TitularChooserState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        rellenarContentDescription(idioma)

        // Set to true only while rows are being built, so a later call that skips the build leaves
        // the button as it already is.
        var showContinueWithOutRegistering = false
        usuariosTitulables = data.usuariosTitulables
        // The is-check also rejects a null list, and the zero child count stops the rows from
        // being added twice to the same view.
        if (usuariosTitulables is MutableList<ServerUserTitulableModel> && requireView().findViewById<LinearLayout>(
                R.id.layoutUsersCloudWallet
            ).childCount == 0
        ) {
            val uL = usuariosTitulables as MutableList<ServerUserTitulableModel>
            val usuariosConClave = mutableListOf<View>()
            val usuariosSinClave = mutableListOf<View>()
            // Goes over usersList, not the titulable list; a row is inflated for each user but
            // added only when a branch below matches.
            data.usersList.forEach {
                // Inflated with a null parent; addView later places it in the list with that
                // layout's default parameters.
                val holder = layoutInflater.inflate(R.layout.item_user_cloud_wallet, null)
                holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).contentDescription =
                    idiomaUtils.getReferenciaIncorrecta(idioma)
                holder.findViewById<ImageView>(R.id.ivReferencia).contentDescription =
                    idiomaUtils.getReferencia(idioma)
                holder.findViewById<ImageView>(R.id.ivClave).contentDescription =
                    idiomaUtils.getLogoClave(idioma)
                // The match is by nif; if the titulable list holds the same nif twice, the first
                // entry wins.
                val user = uL.firstOrNull { u -> u.nif == it.nif }
                // A user with no matching nif or with any other estado gives null or no matching
                // branch, so its row is dropped. Example: A with "3", B with "1" and C with no
                // match give rows A then B, C is left out, and the local-mode button is shown
                // because of B.
                when (user?.estadoTitulable) {
                    "0" -> {
                        referenciaIncorrecta(holder, it.nombrePrintable, it.nif)
                        usuariosSinClave.add(holder)
                        showContinueWithOutRegistering = true
                    }

                    "1" -> {
                        usuarioSinClave(holder, it.nombrePrintable, it.nif)
                        usuariosSinClave.add(holder)
                        showContinueWithOutRegistering = true
                    }

                    "2", "3" -> {
                        usuarioConClave(holder, it)
                        usuariosConClave.add(holder)
                    }
                }



            }

            // Sorting reads the name already written into each row, using case-sensitive String
            // order. Example: "Zoe" sorts before "ana" because uppercase letters come before
            // lowercase. sortBy is stable, so equal names keep their usersList order.
            usuariosConClave.sortBy {
                it.findViewById<TextView>(R.id.tvUserName).text.toString()
            }

            usuariosSinClave.sortBy {
                it.findViewById<TextView>(R.id.tvUserName).text.toString()
            }

            // All rows from the with-clave branch are added before any row from the other two
            // branches.
            usuariosConClave.forEach {
                requireView().findViewById<LinearLayout>(R.id.layoutUsersCloudWallet).addView(it)
            }

            usuariosSinClave.forEach {
                requireView().findViewById<LinearLayout>(R.id.layoutUsersCloudWallet).addView(it)
            }

        }
        // The only place the local-mode button is made visible and noEstamosDentroDeLaApp is set;
        // nothing here hides the button again.
        if (showContinueWithOutRegistering) {
            requireView().findViewById<MaterialButton>(R.id.mbContinueLocalMode).visibility =
                MaterialButton.VISIBLE
            noEstamosDentroDeLaApp = true
        }
        initializeToolbar()
    }

    /**
     * Fills the fixed screen texts in the given language; called on every onNormal, so a change of
     * idiomaApp is applied even after the rows already exist.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvElegirTitular).text =
            idiomaUtils.getPorSuSeguridadSeleccioneUsuarioClave(idioma)
        requireView().findViewById<TextView>(R.id.tvRecuerdeRegistradoClave).text =
            idiomaUtils.getSiNoEstaRegistradoEnClave(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbMasInformacion).text =
            idiomaUtils.getMasInformacion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbContinueLocalMode).text =
            idiomaUtils.getAccederSinUsuarios(idioma)

    }

    /**
     * Fills the accessibility description of the scroll-down button in the given language.
     */
    private fun rellenarContentDescription(idioma: String) {
        requireView().findViewById<FloatingActionButton>(R.id.fabScrollDownTitularChooser).contentDescription =
            idiomaUtils.getBajar(idioma)
    }

    /**
     * Shared by all three row stylers so that the name and NIF go in the same views each time; the
     * name view is also what the sort reads.
     */
    private fun setNombreNif(holder: View, nombre: String, nif: String) {
        holder.findViewById<TextView>(R.id.tvUserName).text = nombre
        holder.findViewById<TextView>(R.id.tvNif).text = nif
    }

    /**
     * Styles a row for estado "0": half-transparent, user and clave icons hidden, reference icon
     * removed from layout, red message text.
     */
    private fun referenciaIncorrecta(
        holder: View,
        nombre: String,
        nif: String
    ) {
        setNombreNif(holder, nombre, nif)

        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).alpha = 0.5F
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).isClickable = false
        holder.findViewById<ImageView>(R.id.ivUser).visibility = ImageView.INVISIBLE
        holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).text =
            idiomaUtils.getReferenciaIncorrecta(idioma)
        holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).setTextColor(
            ResourcesCompat.getColor(requireContext().resources, R.color.red_FF0000, null)
        )
        holder.findViewById<ImageView>(R.id.ivClave).visibility = ImageView.INVISIBLE
        holder.findViewById<ImageView>(R.id.ivReferencia).visibility = ImageView.GONE
        // The empty listener replaces any earlier one, so a tap on this row does nothing.
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).setOnClickListener { }
    }

    /**
     * Styles a row for estado "1": fully opaque, red message, clave icon removed. A tap opens a
     * dialog with three choices, and each one dismisses it and opens a fixed address in the
     * external browser with the current language.
     */
    private fun usuarioSinClave(holder: View, nombre: String, nif: String) {
        setNombreNif(holder, nombre, nif)
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).alpha = 1F
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).isClickable = true
        holder.findViewById<ImageView>(R.id.ivUser).visibility = ImageView.VISIBLE
        holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).text =
            idiomaUtils.getNoEstaRegistradoEnClave(idioma)
        holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).setTextColor(
            ResourcesCompat.getColor(requireContext().resources, R.color.red_FF0000, null)
        )
        holder.findViewById<ImageView>(R.id.ivClave).visibility = ImageView.GONE
        holder.findViewById<ImageView>(R.id.ivReferencia).visibility = ImageView.VISIBLE
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).setOnClickListener {

            DialogManager().getBasicDialog(
                idiomaUtils.getComoDeseaRegistrarseEnClave(idioma),
                null,
                idiomaUtils.getMedianteCarta(idioma),
                { dialog, _ ->
                    dialog.dismiss()
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/PasarelaC31h",
                        idioma
                    )
                },
                idiomaUtils.getConCertificadoODnieWeb(idioma),
                { dialog, _ ->
                    dialog.dismiss()
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/RegistroClvCert",
                        idioma
                    )
                },
                idiomaUtils.getPorVideollamada(idioma),
                { dialog, _ ->
                    dialog.dismiss()
                    UrlUtils.openExternalBrowser(
                        requireContext(),
                        "https://www.agenciatributaria.es/AEAT.internet/videollamadaClave.shtml",
                        idioma
                    )
                },
                requireContext()
            ).show()

        }
    }

    /**
     * Styles a row for estado "2" or "3": message cleared and shown in black, both icons visible.
     * A tap hands the whole UserModel to vm.onUserSelected.
     */
    private fun usuarioConClave(
        holder: View,
        usuario: UserModel,
    ) {
        setNombreNif(holder, usuario.nombrePrintable, usuario.nif)
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).alpha = 1F
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).isClickable = true
        holder.findViewById<ImageView>(R.id.ivUser).visibility = ImageView.VISIBLE
        holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).text = ""
        holder.findViewById<TextView>(R.id.tvReferenciaOClaveErronea).setTextColor(
            ResourcesCompat.getColor(requireContext().resources, R.color.black, null)
        )
        holder.findViewById<ImageView>(R.id.ivClave).visibility = ImageView.VISIBLE
        holder.findViewById<ImageView>(R.id.ivReferencia).visibility = ImageView.VISIBLE
        holder.findViewById<LinearLayout>(R.id.llUserCloudWallet).setOnClickListener {
            vm.onUserSelected(usuario)
        }
    }


    /**
     * Dispatches one-off events by data.type. extraData is put into a string template, so a null
     * payload shows as the text "null". The first matching branch wins if two cases share a value.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                val dialog = DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which: Int ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                )
                dialog.show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> {
                val dialog = DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which: Int ->
                        dialog.dismiss()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                )
                dialog.show()
            }

            // Same dialog as the error case, but accepting it also restarts the app through
            // MainActivity; the !! throws if the fragment is no longer attached when the button is
            // tapped.
            EVENT_REINICIAR_APP -> {
                val dialog = DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    { dialog, which: Int ->
                        dialog.dismiss()
                        (activity as MainActivity?)!!.reiniciarApp()
                    },
                    null,
                    null,
                    null,
                    null,
                    requireContext()
                )
                dialog.show()
            }

            // Goes through openExternalBrowser, which also passes the current titulable list to
            // the view model.
            EVENT_ABRIR_NAVEGADOR_SIN_COOKIE_REGISTRARSE_CLAVE -> {
                openExternalBrowser("https://www12.agenciatributaria.gob.es/wlpl/BUCV-JDIT/PasarelaC31h")
            }

            // Error codes whose second-to-last digit group ends in 2 mean no connection
            20702, 23602, 24002, 24202 -> {
                showNoInternetDialog(closeOnConfirm = false)
            }

            20701, 20703, 20704,
            23601, 23603, 23604,
            24001, 24003, 24004,
            24201, 24203, 24204 -> {
                // The numeric type is passed as text, together with the language, to the generic
                // error dialog.
                val dialog = DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                )
                dialog.show()
            }

            EVENT_ON_PIN_OBTENIDO -> {
                // Unchecked cast: a payload that is not a Map throws ClassCastException here.
                showAvisoPinObtenido(data.extraData as MutableMap<*, *>)
            }

            EVENT_SHOW_AVISO_SELECCIONAR_TITULAR -> {
                // The payload must be a UserModel, or the cast throws.
                showAvisoSeleccionarTitular(data.extraData as UserModel)
            }

            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    /**
     * Forwards the received map together with noEstamosDentroDeLaApp, so the next screen gets
     * whether any row was shown in the "0" or "1" branch.
     */
    private fun showAvisoPinObtenido(respuesta: MutableMap<*, *>) {
        vm.goToActivateUserFragment(respuesta, noEstamosDentroDeLaApp)
    }


    /**
     * Confirmation dialog: the localized text has its NNNNNNNN placeholder replaced by the user's
     * printable name. "Si" goes on to manageAceptarSeleccionTitular and "No" only closes the
     * dialog.
     */
    private fun showAvisoSeleccionarTitular(usuario: UserModel) {
        DialogManager().getBasicDialog(
            idiomaUtils.getAviso(idioma),
            idiomaUtils.getHaSeleccionadoComoTitular(idioma).replace("NNNNNNNN", usuario.nombrePrintable),
            idiomaUtils.getSi(idioma),
            { _, _ ->
                manageAceptarSeleccionTitular(usuario)
            },
            null,
            null,
            idiomaUtils.getNo(idioma),
            { dialog, _ -> dialog.dismiss() },
            requireContext()
        ).show()
    }

    /**
     * Shown for estado "2"; choosing renew goes to manageRenovarReferencia, and cancel only closes
     * the dialog.
     */
    private fun showAvisoReferenciaCaducada(usuario: UserModel) {
        DialogManager().getBasicDialog(
            idiomaUtils.getAviso(idioma),
            idiomaUtils.getReferenciaCaducadaCancelarRenovar(idioma),
            idiomaUtils.getRenovar(idioma),
            { _, _ ->
                manageRenovarReferencia(usuario)
            },
            null,
            null,
            idiomaUtils.getCancelar(idioma),
            { dialog, _ -> dialog.dismiss() },
            requireContext()
        ).show()
    }

    /**
     * Shows the message first, then asks the view model to move to renewal with the user's nif and
     * referencia.
     */
    private fun manageRenovarReferencia(usuario: UserModel) {
        showSnackbarMesssage(idiomaUtils.getUsuarioDebeRenovarReferencia(idioma))
        vm.navigateToRenovarReference(usuario.nif, usuario.referencia)
    }

    /**
     * Looks the estado up again by nif in the latest titulable list. "0" and "1" show a message,
     * "2" asks about renewal and "3" confirms through the view model. With no match, or with any
     * other value, nothing happens.
     */
    private fun manageAceptarSeleccionTitular(usuario: UserModel) {
        val usuarioTit = usuariosTitulables?.firstOrNull { u -> u.nif == usuario.nif }
        usuarioTit?.also {
            when (usuarioTit.estadoTitulable) {
                "0" -> showSnackbarMesssage(idiomaUtils.getNoTitulableReferenciaErronea(idioma))
                "1" -> showSnackbarMesssage(idiomaUtils.getNoTitulableNoClave(idioma))
                "2" -> showAvisoReferenciaCaducada(usuario)
                "3" -> vm.onUserEnClaveConfirma(usuario)
            }
        }
    }

    /**
     * Shows the message only when the host is MainActivity; any exception is printed and
     * swallowed, so the caller carries on.
     */
    private fun showSnackbarMesssage(message: String) {
        try {
            if (activity is MainActivity) {
                (activity as MainActivity?)!!.showSnackBar(
                    message
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wired once at start-up. The local-mode button asks for confirmation before
     * vm.deleteLocalData, and the more-information button goes to the help screen.
     */
    private fun setupEvents() {
        requireView().findViewById<MaterialButton>(R.id.mbContinueLocalMode).setOnClickListener {
            DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma),
                idiomaUtils.getMensajeConfirmacionAccederLocal(idioma),
                idiomaUtils.getAccederSinUsuarios(idioma),
                { _, _ ->
                    vm.deleteLocalData()
                },
                null,
                null,
                idiomaUtils.getCancelar(idioma),
                { dialog, _ ->
                    dialog.dismiss()
                },
                requireContext()
            ).show()
        }
        requireView().findViewById<MaterialButton>(R.id.mbMasInformacion).setOnClickListener {
            vm.goToHelpWallet("")
        }
    }

    /**
     * The state is keyed by the state class's full name.
     */
    override val inputStateKey: String
        get() = TitularChooserState::class.java.name
    override val viewModelSeed: TitularChooserViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override fun getFragmentLayout(): Int = R.layout.fragment_titular_chooser

    /**
     * Called at the end of every onNormal, so the toolbar title follows the current language. The
     * cast throws if the host is not MainActivity.
     */
    private fun initializeToolbar() {
        (activity as MainActivity).showTopToolbar(
            model = ToolbarModel(
                visibility = true,
                title = idiomaUtils.getTitularDeLaCartera(idioma),
                isFirstLevelScreen = false, activeUserVisibility = false, deleteVisibility = false,
                addUserVisibility = false, closeVisibility = false, moreVisibility = false,
                walletConfigVisibility = false, backupActualToolbar = true, backCallback = null,
                fechaHoraVisibility = false, helpVisibility = false
            )
        )
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * No loading UI is shown for this screen.
     */
    override fun onLoading(data: EmaExtraData) {
        return
    }

    /**
     * The view model gets the context, the address, the current titulable list and the activity.
     */
    private fun openExternalBrowser(url: String) {
        vm.abrirNavegador(requireContext(), url, usuariosTitulables, requireActivity())
    }
}
