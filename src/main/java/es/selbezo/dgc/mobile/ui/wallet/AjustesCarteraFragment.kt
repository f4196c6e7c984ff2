/*
 * Drives the wallet settings screen from AjustesCarteraState. Each onNormal call caches the
 * language, active user and titular, refreshes every label and picks one of three layouts: whether
 * there are users, and whether a titular is set. It then configures the MainActivity app bar and
 * bottom navigation. Click handlers are registered once, right after the view model is stored, and
 * read the cached fields when clicked. Single events from the view model open dialogs whose
 * buttons either call back into the view model or go back through MainActivity.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.content.DialogInterface.OnClickListener
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE_TITULAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesCarteraState
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogData
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.HelpWalletDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.helpwallet.IHelpWalletDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.instance

class AjustesCarteraFragment: BaseToolbarsFragment<AjustesCarteraState, AjustesCarteraViewModel, HomeNavigator.Navigation>() {

    override val inputStateKey = AjustesCarteraState::class.java.name

    override val viewModelSeed: AjustesCarteraViewModel by instance()

    override val navigator: HomeNavigator by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement before any click handler is registered, so
     * every handler and dialog callback can rely on it being set.
     */
    lateinit var vm : AjustesCarteraViewModel

    override fun getFragmentLayout(): Int = R.layout.fragment_ajustes_cartera

    /**
     * Stays "es" until the first state arrives; every label, dialog text and browser call passes
     * this value to IdiomaUtils.
     */
    private var idioma = "es"
    private var activeUser: UserModel? = null
    private var titular: UserWithReferenceModel? = null

    /**
     * Holds only the most recent help dialog, because each tap on the more-info button builds a
     * new instance and overwrites this reference.
     */
    private var helpWalletDialog: HelpWalletDialogFragment? = null

    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: AjustesCarteraViewModel,
        mainToolbarViewModel: MainActivityViewModel,
    ) {
        // Stored before setupEvents runs, because the registered click lambdas capture vm and
        // would otherwise hit an uninitialized lateinit.
        vm = viewModel
        vm.getInitialData()
        // Uses requireView, so this hook must run only once the fragment view exists.
        setupEvents()
    }

    override fun onNormal(data: AjustesCarteraState) {
        idioma = data.idiomaApp
        // Texts are rewritten on every state so a language change in the state is reflected even
        // on views that stay hidden.
        rellenarTextos(idioma)

        activeUser = data.activeUser
        titular = data.titular

        // Exactly one branch runs, since the third condition covers what the first two leave. For
        // example, two users and no titular hide the servers section and show only the local
        // wallet message. In that case tvMoreInfo is not rewritten and keeps whatever text it had
        // before.
        if(data.usersList.isEmpty()) {
            /**
             * Sin usuarios en el dispositivo: se muestra el mensaje de que no hay
             * ningún usuario identificado y el botón para identificar un usuario.
             * */
            requireView().findViewById<TextView>(R.id.tvNoUsuarios).isVisible = true
            requireView().findViewById<MaterialButton>(R.id.mbIdentificarUsuario).isVisible = true
            requireView().findViewById<LinearLayout>(R.id.llAjustesCarteraServidores).isVisible = false

            requireView().findViewById<TextView>(R.id.tvParaVisualizar).text = idiomaUtils.getAyudaGestionarUsuarioNavegador(idioma)
            requireView().findViewById<TextView>(R.id.tvMoreInfo).text = idiomaUtils.getMensajeCarteraMasInfo(idioma)
        }else if(data.usersList.isNotEmpty() && data.titular == null) {
            /**
             * Con usuarios pero sin titular seleccionado: solo se muestra
             * el mensaje de la cartera local.
             */

            requireView().findViewById<TextView>(R.id.tvNoUsuarios).isVisible = false
            requireView().findViewById<MaterialButton>(R.id.mbIdentificarUsuario).isVisible = false
            requireView().findViewById<LinearLayout>(R.id.llAjustesCarteraServidores).isVisible = false

            requireView().findViewById<TextView>(R.id.tvParaVisualizar).text = idiomaUtils.getMensajeCarteraLocal(idioma)

        }else if(data.usersList.isNotEmpty() && data.titular != null) {
            /**
             * Con usuarios y titular seleccionado: se muestra la sección
             * de usuarios en servidores.
             */

            requireView().findViewById<TextView>(R.id.tvNoUsuarios).isVisible = false
            requireView().findViewById<MaterialButton>(R.id.mbIdentificarUsuario).isVisible = false
            requireView().findViewById<LinearLayout>(R.id.llAjustesCarteraServidores).isVisible = true

            requireView().findViewById<TextView>(R.id.tvParaVisualizar).text = idiomaUtils.getAyudaGestionarUsuarioNavegador(idioma)
            requireView().findViewById<TextView>(R.id.tvMoreInfo).text = idiomaUtils.getMensajeCarteraMasInfo(idioma)

        }

        // For nombre "A" and apellido "B" this yields "<b>A B</b>". With no titular or an empty
        // nombre it yields "", so the placeholder in the template is simply removed.
        val usuariosServidoresSubtitle = if(data.titular != null && data.titular!!.nombre.isNotEmpty()) {
            "<b>${data.titular!!.nombre} ${data.titular!!.apellido}</b>"
        } else {
            ""
        }

        // Only the literal "{0}" is substituted. A template without it passes through unchanged,
        // and Html.fromHtml then renders the bold tags.
        val textoServidores = idiomaUtils.getCarteraNubeNegrita(idioma).replace("{0}", usuariosServidoresSubtitle)

        requireView().findViewById<TextView>(R.id.tvUsuariosServidores).text = Html.fromHtml(textoServidores)

        // The fourth toolbar flag is true only when an active user is cached. The title comes from
        // the localized wallet-settings text.
        activity.let { mainActivity ->
            (mainActivity as MainActivity).setupAppBar(
                toolbarModel = ToolbarModel(
                    true,
                    false,
                    idiomaUtils.getAjustesCartera(idioma),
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
            (mainActivity as MainActivity).setupBottomNavigation(false, -1)
        }

    }

    private fun rellenarTextos(idioma: String) {
        // The two message parts are joined directly, with no separator, so any spacing must come
        // from the localized strings themselves.
        requireView().findViewById<TextView>(R.id.tvNoUsuarios).text = String.format(
            "%s%s",
            idiomaUtils.getMensajeSinUsuariosIdentificados1(idioma),
            idiomaUtils.getMensajeSinUsuariosIdentificados2(idioma)
        )
        requireView().findViewById<MaterialButton>(R.id.mbIdentificarUsuario).text = idiomaUtils.getIdentificarUsuario(idioma)
        requireView().findViewById<TextView>(R.id.tvDeseaDesactivar).text = idiomaUtils.getDeseaDesactivar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDesactivarDispositivo).text = idiomaUtils.getDesactivarDispositivo(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbGestionarMiUsuario).text = idiomaUtils.getGestionarMiUsuarioWeb(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbMoreInfo).text = idiomaUtils.getMasInformacion(idioma)


    }

    /**
     * Every error is answered with false, and this screen shows nothing for it.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onLoading(data: EmaExtraData) {

    }

    /**
     * Unrecognized event types fall through to the base class, so only these three are handled
     * here.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_REINICIAR_APP -> {
                // The message is the event's extraData converted with toString. Accepting
                // dismisses the dialog before asking MainActivity to restart the app.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    OnClickListener { dialog, _ ->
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
            EVENT_SHOW_TITULAR_DELETED -> {
                // This event expects extraData to carry the titular's name as a String.
                val nombreUsuarioTitular = data.extraData as String
                mostrarDialogoTitularDeleted(nombreUsuarioTitular)
            }
            EVENT_EXPIRED_REFERENCE_TITULAR -> {
                mostrarDialogoReferenciaTitularCaducada()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * The name replaces "{0}" in the localized message. Accepting dismisses the dialog and
     * performs a back navigation.
     */
    private fun mostrarDialogoTitularDeleted(nombreUsuarioTitular: String) {
        DialogManager().getBasicDialog(
            title = idiomaUtils.getDispositivoDesactivado(idioma),
            message = idiomaUtils.getMensajeWalletDispositivoDesactivado(idioma).replace("{0}", nombreUsuarioTitular),
            positiveButtonText = idiomaUtils.getAceptar(idioma),
            positiveListener = OnClickListener { dialog, _ ->
                dialog.dismiss()
                (activity as MainActivity).onBackPressed()
            },
            context = requireContext()
        ).show()

        (activity as MainActivity).getNumberUnreadNotices()
    }

    private fun setupEvents() {

        // Debounced so repeated taps do not open stacked dialogs. The dialog gets the language
        // current at tap time, and its callback opens the management link in the internal browser
        // with this fragment's origin tag.
        requireView().findViewById<MaterialButton>(R.id.mbMoreInfo).onDebouncedClick() {
            val fragmentManager = requireActivity().supportFragmentManager
            helpWalletDialog = HelpWalletDialogFragment()
            helpWalletDialog?.setData(HelpWalletDialogData(idiomaApp = idioma))
            helpWalletDialog?.setCallback(
                object: IHelpWalletDialogCallback {
                    override fun onGestionarCarteraClicked() {
                        vm.abrirNavegadorInterno(requireContext(), LINK_GESTIONAR_USUARIO, tipoOrigen = "ajustesCarteraFragment")
                    }
                }
            )
            helpWalletDialog?.show(fragmentManager, "HelpWalletDialogFragment")
        }

        // Confirming calls deleteTitular(null); declining only dismisses. The positive listener
        // does not dismiss the dialog itself.
        requireView().findViewById<MaterialButton>(R.id.mbDesactivarDispositivo).onDebouncedClick() {
            DialogManager().getBasicDialog(
                idiomaUtils.getAviso(idioma),
                idiomaUtils.getMensajeDesactivarDispositivo(idioma),
                idiomaUtils.getSi(idioma),
                OnClickListener { _, _ ->
                    vm.deleteTitular(null)
                },
                null,
                null,
                idiomaUtils.getNo(idioma),
                OnClickListener { dialog, _ ->
                    dialog.dismiss()
                },
                requireContext()
            ).show()
        }

        requireView().findViewById<MaterialButton>(R.id.mbGestionarMiUsuario).onDebouncedClick() {
            // Unlike the help dialog callback, this opens the same link in an external browser and
            // passes the language along.
            UrlUtils.openExternalBrowser(requireContext(), LINK_GESTIONAR_USUARIO, idioma)
        }

        requireView().findViewById<MaterialButton>(R.id.mbIdentificarUsuario).onDebouncedClick() {

            // Passes the titular cached from the latest state, which is null when none is selected
            // or before the first state arrives.
            vm.navigateToTipoIdentificacion(idioma, titular)

        }

    }


    /**
     * Both the title and the negative button use the deactivate-device text. The positive button
     * goes back, while the negative one calls deleteTitular("S"), unlike the plain deactivate
     * button, which passes null.
     */
    private fun mostrarDialogoReferenciaTitularCaducada() {
        DialogManager().getBasicDialog(
            idiomaUtils.getDesactivarDispositivo(idioma),
            idiomaUtils.getMensajeNumeroDeReferenciaTitularCaducado(idioma),
            idiomaUtils.getIrACarteraDeUsuarios(idioma),
            OnClickListener { dialog, _ ->
                dialog.dismiss()
                (activity as MainActivity).onBackPressed()
            },
            null,
            null,
            idiomaUtils.getDesactivarDispositivo(idioma),
            OnClickListener { _, _ ->
                vm.deleteTitular("S")
            },
            requireContext()
        ).show()
    }

    companion object {
        /**
         * Shared by the internal-browser callback in the help dialog and the external-browser
         * button, so changing it affects both paths.
         */
        private const val LINK_GESTIONAR_USUARIO = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=GESTIONAR_USUARIO_AEAT"
    }
}
