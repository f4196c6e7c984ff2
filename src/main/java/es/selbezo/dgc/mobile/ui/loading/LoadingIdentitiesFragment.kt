/*
 * Runs the screen that loads identities through LoadingIdentitiesViewModel and turns the view
 * model's one-shot events into spinner changes, dialogs and a retry button. onInitialized stores
 * the view model and wires the retry button. onNormal copies the state's language into idioma, and
 * every later text and dialog reads that field. onSingleEvent picks the reaction by event type:
 * some branches show the retry button, others only a dialog, and two branches restart the app.
 * Retry clicks call loadIdentities again, which in turn produces new events.
 */
package es.selbezo.dgc.mobile.ui.loading

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.EVENT_DESBLOQUEO_AND_MIGRATE_CERTIFICATE
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AND_RESTART
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.state.LoadingIdentitiesState
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.INoInternetConnectionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class LoadingIdentitiesFragment :
    BaseFragment<LoadingIdentitiesState, LoadingIdentitiesViewModel, MainNavigator.Navigation>() {

    override fun getFragmentLayout() = R.layout.fragment_loading_identities

    /**
     * Language code passed to every IdiomaUtils lookup; it stays "es" until onNormal replaces it
     * with the state's idiomaApp, so events arriving before the first state use this value.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    /**
     * Assigned only in showNoInternetDialog; the dialog's confirm callback reads this field to
     * dismiss the dialog.
     */
    private lateinit var noInternetDialog: NoInternetConnectionDialogFragment
    /**
     * Set in onInitialized; the retry handlers and the migrate lambda call it, so they depend on
     * onInitialized having run first.
     */
    lateinit var vm : LoadingIdentitiesViewModel

    override val inputStateKey: String = LoadingIdentitiesState::class.java.name

    override val viewModelSeed: LoadingIdentitiesViewModel by instance()

    override val navigator: MainNavigator by instance()

    /**
     * The first retry handler resets the message to the loading text, reloads and hides the
     * button; unlike the handler set in showRetryButton, it does not show the spinner.
     */
    override fun onInitialized(viewModel: LoadingIdentitiesViewModel) {
        this.vm = viewModel
        (activity as MainActivity).refreshToolbar()

        val btnRetry = requireView().findViewById<MaterialButton>(R.id.mbRetry)
        btnRetry.onDebouncedClick {
            val tvMensajes = requireView().findViewById<TextView>(R.id.tvMessage)
            tvMensajes.text = idiomaUtils.getCargandoAvisos(idioma)
            vm.loadIdentities()
            requireView().findViewById<MaterialButton>(R.id.mbRetry).visibility = View.INVISIBLE
        }

    }

    /**
     * Each branch hides the spinner and/or clears tvMessage before showing its dialog, so only one
     * progress cue is visible at a time.
     */
    override fun onSingleEvent(data: EmaExtraData) {

        when (data.type) {
            EVENT_SHOW_PROGRESS -> {
                if (activity is MainActivity) {
                    (activity as MainActivity).showSpinner()
                }
            }
            EVENT_HIDE_PROGRESS -> {
                if (activity is MainActivity) {
                    (activity as MainActivity).hideSpinner()
                }
            }
            // If extraData is null, the dialog shows the text "null", because Kotlin's toString on
            // null returns that. This branch leaves the retry button hidden.
            EVENT_SERVER_MESSAGE_ERROR -> {
                (activity as MainActivity).hideSpinner()
                val sdfs = requireView().findViewById<TextView>(R.id.tvMessage)
                sdfs.text = ""
                val dialogo = DialogManager().getBasicDialog(idiomaUtils.getPalabraError(idioma), data.extraData.toString(), idiomaUtils.getAceptar(idioma), { dialog, id ->
                    dialog.dismiss()
                }, context = requireContext())
                dialogo.show()
            }
            EVENT_GENERIC_ERROR -> {
                var mensaje = ""
                // Only a String payload becomes the message; any other payload, or null, leaves
                // the message empty for getGenericErrorDialog.
                if (data.extraData != null && data.extraData is String) {
                    mensaje = data.extraData as String
                }
                val dialogo = DialogManager().getGenericErrorDialog(requireContext(), mensaje, idioma)
                dialogo.show()
                (activity as MainActivity).hideSpinner()
                showRetryButton()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                (activity as MainActivity).hideSpinner()
                val sdfs = requireView().findViewById<TextView>(R.id.tvMessage)
                sdfs.text = ""
                val dialogo = DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), data.extraData.toString(), idiomaUtils.getAceptar(idioma), { dialog, id ->
                    dialog.dismiss()
                }, context = requireContext())
                dialogo.show()
            }
            // The activity receives the migrate-and-load call as a lambda and decides when, or
            // whether, to run it after checking the authentication factor and unlocking.
            EVENT_DESBLOQUEO_AND_MIGRATE_CERTIFICATE -> {
                var migrarCertificadosAndloadIdentities = {
                    vm.migrarCertificadosAndLoadIdentities()
                }
                (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(requireContext(), migrarCertificadosAndloadIdentities)
            }
            // Event type 24902 opens the no-internet dialog, which also reveals the retry button
            // through showNoInternetDialog.
            24902 -> {
                val sdfs = requireView().findViewById<TextView>(R.id.tvMessage)
                sdfs.text = ""
                showNoInternetDialog()
                (activity as MainActivity).hideSpinner()
            }

            // The dialog cannot be cancelled, so accepting is the only way out: it finishes the
            // current activity and starts a fresh MainActivity.
            EVENT_SERVER_MESSAGE_AND_RESTART -> {
                (activity as MainActivity).hideSpinner()
                val sdfs = requireView().findViewById<TextView>(R.id.tvMessage)
                sdfs.text = ""
                val dialogo =
                    DialogManager().getBasicDialogNotCancelable(idiomaUtils.getPalabraError(idioma),
                        data.extraData.toString(),
                        idiomaUtils.getAceptar(idioma),
                        { dialog, id ->
                            dialog.dismiss()

                            (activity as MainActivity).finish()
                            startActivity(Intent(context, MainActivity::class.java))

                        }, context = requireContext()
                    )
                dialogo.show()
            }

            // reiniciarApp runs only from the accept button; if the dialog is dismissed any other
            // way, no restart happens.
            EVENT_REINICIAR_APP -> {
                val dialogo = DialogManager().getBasicDialog(idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma), { dialog, id ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, context = requireContext())
                dialogo.show()
            }
            // These three types reuse the generic error dialog with the type number itself as the
            // message text, then offer retry.
            24901,
            24903,
            24904 -> {
                val dialogo = DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                dialogo.show()
                (activity as MainActivity).hideSpinner()
                showRetryButton()
            }
            else -> {
                // Any other event type gets the same generic dialog but no retry button.
                val sdfs = requireView().findViewById<TextView>(R.id.tvMessage)
                sdfs.text = ""
                val dialogo = DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                dialogo.show()
                (activity as MainActivity).hideSpinner()
            }
        }
    }

    /**
     * Clears the message, shows the button and registers its click handler again on every call.
     * The handler shows the spinner, reloads identities and hides the button until a later failure
     * shows it again.
     */
    private fun showRetryButton() {
        val sdfs = requireView().findViewById<TextView>(R.id.tvMessage)
        sdfs.text = ""

        requireView().findViewById<MaterialButton>(R.id.mbRetry).visibility = View.VISIBLE
        val btnRetry = requireView().findViewById<MaterialButton>(R.id.mbRetry)
        btnRetry.onDebouncedClick {
            if (activity is MainActivity) {
                (activity as MainActivity).showSpinner()
            }
            vm.loadIdentities()
            requireView().findViewById<MaterialButton>(R.id.mbRetry).visibility = View.INVISIBLE
        }
    }

    /**
     * Builds a new dialog on every call and overwrites noInternetDialog. Confirm dismisses it, and
     * onDismiss has no action.
     */
    private fun showNoInternetDialog() {
        val fragmentManager = (activity as MainActivity).supportFragmentManager
        noInternetDialog = NoInternetConnectionDialogFragment()
        noInternetDialog.setData(
            NoInternetConnectionDialogData(
                idiomaUtils.getMensajeSinInternet(idioma),
                idiomaUtils.getMensajeIntentarMasTarde(idioma),
                idiomaUtils.getAceptar(idioma),
                idiomaUtils.getCerrar(idioma)
            )
        )
        noInternetDialog.setCallback(object : INoInternetConnectionDialogCallback {

            override fun onConfirmClicked() {

                noInternetDialog.dismiss()
            }

            override fun onDismiss() {

            }

        })

        // The retry button is made visible before the dialog is shown, so it is already available
        // once the dialog closes.
        showRetryButton()

        noInternetDialog.show(fragmentManager, "NoInternetConnectionDialogFragment")
    }

    /**
     * Runs on every state update. It refills the texts in the current language, which also resets
     * tvMessage to the loading text even if an event had cleared it.
     */
    override fun onNormal(data: LoadingIdentitiesState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        requireView().findViewById<ImageView>(R.id.ivLogoClave).contentDescription =
            idiomaUtils.getLogoClave(idioma)


    }

    private fun rellenarTextos(idioma: String) {
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = idiomaUtils.getCargandoAvisos(idioma)

        val btnRetry = requireView().findViewById<MaterialButton>(R.id.mbRetry)
        btnRetry.text = idiomaUtils.getReintentar(idioma)
    }

    /**
     * Returns false for every error, so no error handling happens in this fragment.
     */
    override fun onError(error: Throwable) = false

    /**
     * Loading is shown only through the EVENT_SHOW_PROGRESS and EVENT_HIDE_PROGRESS events, so
     * this callback does nothing.
     */
    override fun onLoading(data: EmaExtraData) {}
}
