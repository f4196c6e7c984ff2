/*
 * Drives the screen that loads the app configuration. The injected view model is asked to do the
 * load, and the outcome comes back either as a normal state or as single events, which this
 * fragment turns into dialogs, spinner changes and a retry button. onNormal either starts the load
 * or, when the state says no unlock is configured, stops at the retry button; onSingleEvent maps
 * each event type to its dialog and UI change. The fields continueToUserWallet,
 * noHayDesbloqueoConfigurado and idioma carry state between these callbacks, so later loads reuse
 * the last continueToUserWallet and later texts use the last language received. Views are looked
 * up on each use through view!!, so these callbacks expect the fragment's view to exist.
 */
package es.selbezo.dgc.mobile.ui.loading

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.EVENT_APP_NOT_UPDATED
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP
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
import es.selbezo.dgc.mobile.state.LoadingConfigurationState
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.INoInternetConnectionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class LoadingConfigurationFragment : BaseFragment<LoadingConfigurationState, LoadingConfigurationViewModel, MainNavigator.Navigation>() {

    override val inputStateKey = LoadingConfigurationState::class.java.name
    override val viewModelSeed by instance<LoadingConfigurationViewModel>()
    override val navigator: MainNavigator by instance()
    override fun getFragmentLayout() = R.layout.fragment_loading_configuration
    /**
     * Last continueToUserWallet taken from the normal state and passed back to every
     * loadConfiguration call; it stays false until onNormal takes the loading branch.
     */
    private var continueToUserWallet = false
    /**
     * Set only in onNormal and never reset here; while true, rellenarTextos leaves the message
     * blank instead of showing the loading text.
     */
    private var noHayDesbloqueoConfigurado = false
    /**
     * Assigned in showNoInternetDialog before that dialog is shown, so the confirm callback
     * dismisses the latest instance; being lateinit, it must not be read before that.
     */
    private lateinit var noInternetDialog : NoInternetConnectionDialogFragment

    lateinit var vm : LoadingConfigurationViewModel

    /**
     * Language code for every text lookup; it is "es" until EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP
     * delivers the app's language.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override fun onInitialized(viewModel: LoadingConfigurationViewModel) {
        // Kept so that onNormal and both retry handlers can start loads later.
        vm = viewModel
        (activity as MainActivity).refreshToolbar()

        // First retry handler: it restores the loading text, reloads with the current
        // continueToUserWallet and hides the button again. Unlike the handler set in
        // showRetryButton, it does not show the spinner.
        view!!.findViewById<MaterialButton>(R.id.mbRetry).onDebouncedClick {
            view!!.findViewById<TextView>(R.id.tvMessage).text = idiomaUtils.getCargandoConfiguracion(idioma)
            vm.loadConfiguration(continueToUserWallet, requireActivity())
            view!!.findViewById<MaterialButton>(R.id.mbRetry).visibility = View.INVISIBLE
        }
    }

    /**
     * Abre el diálogo informativo de error de conectividad en la descarga de la configuración
     */
    private fun showNoInternetDialog(){
        //Se crea el diálogo
        val fragmentManager = (activity as MainActivity).supportFragmentManager

        val dialogFragment = NoInternetConnectionDialogFragment()
        // Stored before setCallback so that the confirm handler dismisses this instance.
        noInternetDialog = dialogFragment
        dialogFragment.setData(
            NoInternetConnectionDialogData(
                idiomaUtils.getMensajeSinInternet(idioma),
                idiomaUtils.getMensajeIntentarMasTarde(idioma),
                idiomaUtils.getAceptar(idioma),
                idiomaUtils.getCerrar(idioma)
            )
        )
        dialogFragment.setCallback(object : INoInternetConnectionDialogCallback {
            override fun onConfirmClicked() {
                noInternetDialog.dismiss()
            }
            override fun onDismiss() {}
        })
        // The retry button is shown before the dialog, so once the user closes it a new load can
        // be started.
        showRetryButton()
        dialogFragment.show(fragmentManager, "NoInternetConnectionDialogFragment")
    }

    override fun onNormal(data: LoadingConfigurationState) {
        // When the state has noHayDesbloqueoConfigurado true, only the retry button is shown and
        // the spinner hidden, with no load. Otherwise continueToUserWallet is stored first so that
        // later retries reuse it, and then the load starts.
        if (data.noHayDesbloqueoConfigurado) {
            noHayDesbloqueoConfigurado = true
            showRetryButton()
            (activity as MainActivity).hideSpinner()
        } else {
            continueToUserWallet = data.continueToUserWallet
            vm.loadConfiguration(continueToUserWallet, requireActivity())
        }
    }

    /**
     * Applies the language to the message and the retry button. The message stays empty when no
     * unlock is configured, so a language event arriving after onNormal's blocking branch does not
     * bring back the loading text.
     */
    private fun rellenarTextos(idioma: String){
        if(noHayDesbloqueoConfigurado){
            view!!.findViewById<TextView>(R.id.tvMessage).text = ""
        }else{
            view!!.findViewById<TextView>(R.id.tvMessage).text = idiomaUtils.getCargandoConfiguracion(idioma)
        }
        view!!.findViewById<MaterialButton>(R.id.mbRetry).text = idiomaUtils.getReintentar(idioma)
    }

    override fun onLoading(data: EmaExtraData) {}

    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Every error branch hides the spinner except EVENT_REINICIAR_APP. Each also shows the retry
     * button, apart from EVENT_SERVER_MESSAGE_AND_RESTART and EVENT_REINICIAR_APP, which end in a
     * restart instead.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_GENERIC_ERROR -> {
                // The extra data becomes the dialog message only when it is a String; any other
                // value, null included, gives an empty message.
                when (data.extraData) {
                    is String -> {
                        DialogManager().getGenericErrorDialog(requireContext(), data.extraData as String, idioma).show()
                    }
                    else -> {
                        DialogManager().getGenericErrorDialog(requireContext(), "", idioma).show()
                    }
                }
                (activity as MainActivity).hideSpinner()
                showRetryButton()
            }
            20102, 20302 -> { //No se puede descargar la configuración, muestra mensaje de recarga de sin internet
                view!!.findViewById<TextView>(R.id.tvMessage).text = ""
                // showNoInternetDialog also shows the retry button, so this branch needs no
                // separate call.
                showNoInternetDialog()
                (activity as MainActivity).hideSpinner()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                (activity as MainActivity).hideSpinner()
                view!!.findViewById<TextView>(R.id.tvMessage).text = ""
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    null, null, null, null,
                    requireContext()
                ).show()
                showRetryButton()
            }
            EVENT_APP_NOT_UPDATED -> {
                (activity as MainActivity).hideSpinner()
                showRetryButton()
                // The update button opens the app's own page in the Google Play store app, using
                // the package name. If starting that activity throws, the exception is caught and
                // only printed, and the dialog stays as it was.
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getActualizar(idioma),
                    DialogInterface.OnClickListener { _, _ ->
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                            intent.setPackage("com.android.vending")
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    null, null, null, null,
                    requireContext()
                ).show()
            }
            EVENT_SERVER_MESSAGE_AND_RESTART -> {
                //Reinicia la actividad principal
                (activity as MainActivity).hideSpinner()
                view!!.findViewById<TextView>(R.id.tvMessage).text = ""
                // This dialog cannot be cancelled, so the user must confirm; confirming finishes
                // the current MainActivity and starts a new one.
                DialogManager().getBasicDialogNotCancelable(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).finish()
                        startActivity(Intent(context, MainActivity::class.java))
                    },
                    null, null, null, null,
                    requireContext()
                ).show()
                // Leaves without offering retry, because the flow ends in the restart set up
                // above.
                return
            }
            EVENT_SERVER_MESSAGE_ERROR -> {
                (activity as MainActivity).hideSpinner()
                view!!.findViewById<TextView>(R.id.tvMessage).text = ""
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    null, null, null, null,
                    requireContext()
                ).show()
                showRetryButton()
            }
            EVENT_REINICIAR_APP -> {
                // Leaves the spinner as it is and offers no retry; confirming hands control to
                // MainActivity.reiniciarApp.
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    null, null, null, null,
                    requireContext()
                ).show()
            }
            // These codes show the generic error dialog with the code itself as its text; for
            // example, type 20101 is passed as "20101".
            60307, 20101, 20103, 20104, 20301, 20303, 20304 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(), data.type.toString(), idioma
                ).show()
                (activity as MainActivity).hideSpinner()
                showRetryButton()
            }
            EVENT_SHOW_PROGRESS -> {
                // Acts only when the fragment is hosted by MainActivity.
                if (activity is MainActivity) {
                    (activity as MainActivity).showSpinner()
                }
            }
            EVENT_HIDE_PROGRESS -> {
                // Acts only when the fragment is hosted by MainActivity.
                if (activity is MainActivity) {
                    (activity as MainActivity).hideSpinner()
                }
            }
            EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP -> {
                // Example: extraData "en" sets idioma to "en", refills the message and retry texts
                // and the logo description, and makes later dialogs use "en" too.
                idioma = data.extraData.toString()
                rellenarTextos(idioma)
                view!!.findViewById<ImageView>(R.id.ivLogoAgenciaTributaria).contentDescription = idiomaUtils.getLogoAgenciaTributaria(idioma)
            }
            else -> {
                // Any other event type, unlisted numeric codes included, counts as an error: the
                // generic dialog shows the type number, the spinner is hidden and retry is
                // offered.
                view!!.findViewById<TextView>(R.id.tvMessage).text = ""
                DialogManager().getGenericErrorDialog(
                    requireContext(), data.type.toString(), idioma
                ).show()
                (activity as MainActivity).hideSpinner()
                showRetryButton()
            }
        }
    }

    /**
     * Muestra el botón de reintentar
     */
    private fun showRetryButton() {
        // Clearing the message leaves the button as the only prompt on screen.
        view!!.findViewById<TextView>(R.id.tvMessage).text = ""
        view!!.findViewById<MaterialButton>(R.id.mbRetry).visibility = View.VISIBLE
        // Registers the handler each time the button is shown. This one also shows the spinner,
        // reloads with the stored continueToUserWallet and hides the button until the next failure
        // shows it again.
        view!!.findViewById<MaterialButton>(R.id.mbRetry).onDebouncedClick {
            if (activity is MainActivity) {
                (activity as MainActivity).showSpinner()
            }
            vm.loadConfiguration(continueToUserWallet, requireActivity())
            view!!.findViewById<MaterialButton>(R.id.mbRetry).visibility = View.INVISIBLE
        }
    }
}
