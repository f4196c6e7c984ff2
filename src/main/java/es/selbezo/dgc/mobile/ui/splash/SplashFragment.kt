/*
 * Splash screen fragment that draws nothing from its state and reacts only to one-shot events from
 * SplashViewModel. A language change is passed to the host SplashActivity's setLocale. A deep-link
 * event lets the activity handle the link before the view model resumes startup. The no-connection
 * event opens a dialog; when that dialog is dismissed, the layout's own no-connection panel
 * appears and its retry button asks the view model to retry. Each event branch casts the host to
 * SplashActivity, so the fragment must be hosted by one.
 */
package es.selbezo.dgc.mobile.ui.splash

import android.view.View
import android.widget.ScrollView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.EVENT_IDIOMA_CAMBIADO
import es.selbezo.dgc.mobile.EVENT_OPEN_AND_EVALUATE_DEEP_LINK
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import es.selbezo.dgc.mobile.state.SplashState
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.INoInternetConnectionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogData
import es.selbezo.dgc.mobile.ui.dialog.nointernetconnection.NoInternetConnectionDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class SplashFragment : BaseFragment<SplashState, SplashViewModel, SplashNavigator.Navigation>() {
    override val inputStateKey = SplashState::class.java.name
    override val viewModelSeed: SplashViewModel by instance()
    override val navigator: SplashNavigator by instance()

    /** Diálogo de falta de conexión a internet */
    private lateinit var noInternetDialog: NoInternetConnectionDialogFragment

    /**
     * Nothing in this fragment reassigns this, so the dialog and retry texts always come from
     * IdiomaUtils for "es".
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override fun onInitialized(viewModel: SplashViewModel) { }

    override fun onLoading(data: EmaExtraData) { }

    override fun onNormal(data: SplashState) { }

    override fun onError(error: Throwable) = false

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // Cambio de idioma
            EVENT_IDIOMA_CAMBIADO -> {
                (activity as SplashActivity).setLocale("${data.extraData}")
            }
            // Gestión del deep link
            EVENT_OPEN_AND_EVALUATE_DEEP_LINK -> {

                (activity as SplashActivity).handleDeepLinkAndContinue()

                // Runs only after the activity has handled the deep link, so startup continues
                // with the link already evaluated.
                viewModelSeed.startAfterEvaluateDeepLink()
            }
            // Sin conexión a internet
            25502 -> {
                showNoInternetDialog()
            }
        }
    }

    private fun showNoInternetDialog() {
        val fragmentManager = (activity as SplashActivity).supportFragmentManager

        // A new dialog is built on each event, and the field is overwritten, so the callbacks
        // below act on the most recent instance.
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

            // The panel and retry button appear only after the dialog closes. The view!! calls
            // throw if the fragment's view is already destroyed at that point.
            override fun onDismiss() {
                val activity = activity as SplashActivity

                view!!.findViewById<ScrollView>(R.id.svNoConnection).visibility = View.VISIBLE
                view!!.findViewById<MaterialButton>(R.id.mbRetry).setText(idiomaUtils.getReintentar(idioma))

                // The spinner is shown only when the host happens to be a MainActivity. The retry
                // request itself is sent whatever the host is.
                view!!.findViewById<MaterialButton>(R.id.mbRetry).onDebouncedClick {
                    if (getActivity() is MainActivity) {
                        (getActivity() as MainActivity).showSpinner()
                    }

                    viewModelSeed.retryConnection()
                }
            }
        })

        noInternetDialog.show(fragmentManager, "NoInternetConnectionDialogFragment")
    }

    override fun getFragmentLayout() = R.layout.fragment_splash
}
