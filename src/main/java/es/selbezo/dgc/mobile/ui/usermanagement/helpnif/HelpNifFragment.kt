/*
 * Shows a help screen with two collapsible sections, one for a DNI and one for a NIE. Their texts
 * and image descriptions come from IdiomaUtils in the app language. Each state that reaches
 * onNormal supplies the nif and the language, opens only the section that matches a valid DNI or
 * NIE, fills every text and accessibility label, and sets the top toolbar. Two boolean fields hold
 * the section state: setupViews wires header taps that flip them, and setVisibilityDni and
 * setVisibilityNie turn each flag into an arrow icon, a body visibility and, on newer Android
 * versions, a scroll.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.helpnif

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.HelpNifState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_help_nif.*

import org.kodein.di.generic.instance

class HelpNifFragment : BaseToolbarsFragment<HelpNifState, HelpNifViewModel, HomeNavigator.Navigation>() {
    /**
     * The fully qualified HelpNifState class name serves as the key for this screen's input state.
     */
    override val inputStateKey: String?
        get() = HelpNifState::class.java.name
    /**
     * Kodein resolves both the view model seed and the navigator lazily from its container through
     * these delegates.
     */
    override val viewModelSeed: HelpNifViewModel by instance()
    override val navigator: HomeNavigator by instance()
    /**
     * A true flag means the section is collapsed: the setVisibility methods hide its body and show
     * the down arrow when the flag is true, and expand it when it is false.
     */
    private var isExpandedTengoDni = false
    private var isExpandedTengoNie = false

    /**
     * Holds the nif from the latest state; it stays empty until onNormal first runs.
     */
    private var nif = ""

    lateinit var vm: HelpNifViewModel
    /**
     * Language code for every text and label; it stays "es" until onNormal copies idiomaApp from
     * the state.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: HelpNifViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        // Header click listeners are attached here, at initialization; onNormal only changes the
        // flags and redraws.
        setupViews()
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_help_nif

    override fun onNormal(data: HelpNifState) {
        nif = data.nif

        // The flags are reset on every state, which discards any taps the user made. The DNI check
        // runs first, so a nif that passes it opens only the DNI section. A nif that fails it but
        // passes the NIE check opens only the NIE section. Any other nif leaves both sections
        // collapsed.
        if (NifUtils.checkCorrectDNI(nif)) {
            isExpandedTengoDni = false
            isExpandedTengoNie = true
        } else if (NifUtils.checkCorrectNIE(nif)) {
            isExpandedTengoDni = true
            isExpandedTengoNie = false
        } else {
            isExpandedTengoDni = true
            isExpandedTengoNie = true
        }
        setVisibilityDni()
        setVisibilityNie()


        // Texts and descriptions are refilled with this language on every state, so a new
        // idiomaApp relabels the whole screen.
        idioma = data.idiomaApp

        //Rellenar Textos
        rellenarTextos(idioma)

        //Rellenar ContentDescription
        rellenarContentDescription(idioma)

        //top toolbar
        (activity as MainActivity).showTopToolbar(
            ToolbarModel(true, false,
                idiomaUtils.getAyudaDniNie(idioma), false, false,
                addUserVisibility = false, closeVisibility = false,
                moreVisibility = false, walletConfigVisibility = false, backupActualToolbar = true,
                backCallback = null, fechaHoraVisibility = false, helpVisibility = false
            )
        )
    }

    /**
     * Both the validity-date and issue-date subsections use the same after-2015 and before-2015
     * captions, so each field ending in 1 gets the same text as its partner ending in 2.
     */
    private fun rellenarTextos(idioma: String) {
        tvTengoDni.text = idiomaUtils.getTengoUnDni(idioma)
        tvDondeEncontrarFechaDeValidez.text = idiomaUtils.getDondeEncontrarFechaDeValidez(idioma)
        tvDniPosterior20151.text = idiomaUtils.getDniPosterior2015(idioma)
        tvDniAnterior20151.text = idiomaUtils.getDniAnterior2015(idioma)
        tvDondeEncontrarFechaDeExpedicion.text = idiomaUtils.getDondeEncontrarFechaDeExpedicion(idioma)
        tvDniPosterior20152.text = idiomaUtils.getDniPosterior2015(idioma)
        tvDniAnterior20152.text = idiomaUtils.getDniAnterior2015(idioma)
        tvTengoNie.text = idiomaUtils.getTengoUnNie(idioma)
        tvDondeEncontrarNumeroDeSoporte.text = idiomaUtils.getDondeEncontrarNumeroDeSoporte(idioma)
        tvTarjetaDeExtranjero.text = idiomaUtils.getTarjetaDeExtranjero(idioma)
        tvDetalleTarjetaDeExtranjero.text = idiomaUtils.getDetalleTarjetaDeExtranjero(idioma)
        tvPermisoDeResidencia.text = idiomaUtils.getPermisoDeResidencia(idioma)
        tvDetallePermisoDeResidencia.text = idiomaUtils.getDetallePermisoDeResidencia(idioma)
        tvCertificadoCiudadanoUnionEuropea.text = idiomaUtils.getCertificadoCiudadanoUnionEuropea(idioma)
        tvDetalleCertificadoCiudadanoUnionEuropea.text = idiomaUtils.getDetalleCertificadoCiudadanoUnionEuropea(idioma)
    }

    /**
     * Gives the seven help images spoken descriptions in the chosen language for screen readers.
     */
    private fun rellenarContentDescription(idioma: String) {
        ivDniPosterior.contentDescription = idiomaUtils.getValidez1(idioma)
        ivDniAnterior.contentDescription = idiomaUtils.getFechaValidez2(idioma)
        ivDniPosterior2.contentDescription = idiomaUtils.getExpedicion1(idioma)
        ivDniAnterior2.contentDescription = idiomaUtils.getExpedicion2(idioma)
        ivTarjetaExtranjero.contentDescription = idiomaUtils.getAyudaNie1(idioma)
        ivPermisoResidencia.contentDescription = idiomaUtils.getAyudaNie2(idioma)
        ivCertificadoCiudadano.contentDescription = idiomaUtils.getAyudaNie3(idioma)
    }

    /**
     * The when has only an else branch, so every single event is passed to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Each tap flips one section's flag and redraws only that section, so the DNI and NIE sections
     * toggle independently of each other.
     */
    private fun setupViews() {
        tvTengoDni.setOnClickListener {
            isExpandedTengoDni = !isExpandedTengoDni
            setVisibilityDni()
        }

        tvTengoNie.setOnClickListener {
            isExpandedTengoNie = !isExpandedTengoNie
            setVisibilityNie()
        }
    }

    private fun setVisibilityDni() {
        if (isExpandedTengoDni) {
            tvTengoDni.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_down, 0
            )
            llTengoDni.visibility = View.GONE
        } else {
            tvTengoDni.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_up, 0
            )
            llTengoDni.visibility = View.VISIBLE
            // scrollToDescendant exists only from API 29, one level above P; on older devices the
            // body expands without the view scrolling to it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                svHelpNif.scrollToDescendant(llTengoDni)
            }
        }
    }

    /**
     * Same logic as setVisibilityDni, applied to the NIE header, body and scroll target.
     */
    private fun setVisibilityNie() {
        if (isExpandedTengoNie) {
            tvTengoNie.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_down, 0
            )
            llTengoNie.visibility = View.GONE
        } else {
            tvTengoNie.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_up, 0
            )
            llTengoNie.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                svHelpNif.scrollToDescendant(llTengoNie)
            }
        }
    }


    /**
     * No loading indicator is shown for this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returns false for every error; this fragment shows nothing of its own for it.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }
}
