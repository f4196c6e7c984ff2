/*
 * Shows a screen whose single button opens a URL in the external browser. The view model's state
 * supplies the app language and that URL. onNormal stores both in fields and refills the texts,
 * accessibility descriptions and toolbar title in that language. The click handler reads the
 * fields only when tapped, so the latest state wins.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.registrarseCertificado

import android.annotation.SuppressLint
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RegistrarseCertificadoState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Screen that lets the user access with a certificate or DNIe.
 *
 */
@SuppressLint("SetTextI18n")
class RegistrarseCertificadoFragment :
    BaseToolbarsFragment<RegistrarseCertificadoState, RegistrarseCertificadoViewModel, HomeNavigator.Navigation>() {

    /**
     * ViewModel for the screen. State: [RegistrarseCertificadoState]
     */
    lateinit var vm: RegistrarseCertificadoViewModel
    /**
     * Stays empty until the first onNormal, so a tap before any state arrives passes this empty
     * string to UrlUtils.openExternalBrowser.
     */
    private var url = ""
    override val inputStateKey: String = RegistrarseCertificadoState::class.java.name
    override val viewModelSeed: RegistrarseCertificadoViewModel by instance()
    override val navigator: HomeNavigator by instance()
    /**
     * Default language for the click handler until onNormal replaces it with data.idiomaApp.
     */
    private var idioma = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: RegistrarseCertificadoViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        this.vm = viewModel
        // setupViews calls requireView, so this callback must run only after the fragment's view
        // exists.
        setupViews()
    }


    override fun onNormal(data: RegistrarseCertificadoState) {

        idioma = data.idiomaApp
        rellenarTextos(idioma)
        rellenarContentDescription(idioma)
        setTitle(idiomaUtils.getAccederTramite(idioma))
        url = data.url
    }

    /**
     * Sets the texts depending on the app's language.
     * @param idioma - App's language
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvTambienPuedeCertificado).run {
            text = idiomaUtils.getPuedeCertificadoODnie(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbAccederConCertificado).run {
            text = idiomaUtils.getAccederCertificadoOdni(idioma)
        }
    }

    /**
     * Sets the Content description for accessibility texts depending on the app's language.
     * @param idioma - App's language
     */
    private fun rellenarContentDescription(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvTambienPuedeCertificado).run {
            // The visible text and the content description of tvTambienPuedeCertificado come from
            // different IdiomaUtils getters, while the button uses the same getter for both.
            contentDescription = idiomaUtils.getNoObstanteCertificado(idioma)
        }
        requireView().findViewById<MaterialButton>(R.id.mbAccederConCertificado).run {
            contentDescription = idiomaUtils.getAccederCertificadoOdni(idioma)
        }
    }




    /**
     * The when has no branches, so every event goes straight to the base class handling.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {

        }
        super.onSingleEvent(data)
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_registrarse_certificado


    /**
     * Returns false for every error, and nothing is handled on this screen itself.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Loading states change nothing on this screen.
     */
    override fun onLoading(data: EmaExtraData) {

    }
    /**
     * Setups the UI logic and ui components of the screen.
     */
    private fun setupViews() {
        requireView().findViewById<MaterialButton>(R.id.mbAccederConCertificado).setOnClickListener {
            // Reads url and idioma at click time, not when the listener is set, so the values from
            // later states are the ones used.
            UrlUtils.openExternalBrowser(requireContext(), url, idioma)
        }
    }

    /**
     * Throws ClassCastException unless the host activity is MainActivity. The title is shown with
     * the back arrow.
     */
    private fun setTitle(titulo: String) {
        (activity as MainActivity).showTopToolbar( ToolbarModel(
            visibility = true,
            isFirstLevelScreen = false, deleteVisibility = false, title = titulo,
            activeUserVisibility = false, addUserVisibility = false, backupActualToolbar = true,
            closeVisibility = false,
            moreVisibility = false, walletConfigVisibility = false, backCallback = null, helpVisibility = false, fechaHoraVisibility = false
        ))
    }




}
