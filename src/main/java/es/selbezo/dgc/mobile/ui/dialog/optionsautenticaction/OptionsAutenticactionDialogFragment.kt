/*
 * Shows a dialog offering sign-in methods, with each row's label in the chosen language and each
 * row shown or hidden from flags the host supplies. The host must call setCallback and setData
 * before the view is created, because onViewCreated reads the copied fields only once. It fills in
 * the texts, then sets row visibility, then attaches click handlers. The dialog does not act on a
 * choice itself: every tap except the close icon is passed to the callback, and nothing but the
 * close icon dismisses the dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class OptionsAutenticactionDialogFragment : DialogFragment() {

    /**
     * Lateinit, so a tap on any row before setCallback has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: IOptionsAutenticactionDialogCallback
    private var existeAccionWww1 = false
    private var existeAccionWww6 = false
    private var existeAccionWww9 = false

    private var idiomaUtils = IdiomaUtils()
    private var idioma = ""
    private var habilitadoClave = ""
    private var habilitadoCertificado = ""
    private var habRepre = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_options_autenticaction, container, false)
    }

    /**
     * The order matters: texts and visibility must be set from setData's values before the
     * handlers are attached, and the window is widened to full width only after content exists so
     * its height wraps the visible rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setupViews()
        setEvents()

        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setCallback(callback: IOptionsAutenticactionDialogCallback) {
        this.callback = callback
    }

    /**
     * Only copies the values; calling it after the view is created changes neither labels nor
     * visibility, since rellenarTextos and setupViews do not run again.
     */
    fun setData(data: OptionsAutenticactionDialogData) {
        this.idioma = data.idioma
        this.habilitadoClave = data.habilitadoClave
        this.existeAccionWww6 = data.existeAccionWww6
        this.habilitadoCertificado = data.habilitadoCertificado
        this.existeAccionWww1 = data.existeAccionWww1
        this.existeAccionWww9 = data.existeAccionWww9
        this.habRepre = data.habRepre
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose)
            .setContentDescription(IdiomaUtils().getCerrar(idioma))
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getAcceder(idioma)
        requireView().findViewById<TextView>(R.id.tvIdentificate).text =
            idiomaUtils.getIdentificateCon(idioma)
        requireView().findViewById<TextView>(R.id.tvClave).text =
            idiomaUtils.getClaveMovilIncluyeClavePin(idioma)
        requireView().findViewById<TextView>(R.id.tvCertificadoElectronico).text =
            idiomaUtils.getCertificadoElectronico(idioma)
        requireView().findViewById<TextView>(R.id.tvDniElectronico).text =
            idiomaUtils.getDniElectronico(idioma)
        requireView().findViewById<TextView>(R.id.tUsuarioDeLaApp).text =
            idiomaUtils.getUsuarioDeLaAppNumeroDeReferencia(idioma)
    }

    /**
     * The flag strings are compared case-sensitively with "S", so "s" or an empty default counts
     * as disabled.
     */
    private fun setupViews() {
        // Either source enables the row: habilitadoClave "" with existeAccionWww6 true still shows
        // it.
        if (habilitadoClave == "S" || existeAccionWww6)
            requireView().findViewById<LinearLayout>(R.id.llClaveMovil).visibility = View.VISIBLE
        else
            requireView().findViewById<LinearLayout>(R.id.llClaveMovil).visibility = View.GONE

        // The certificate and DNI rows share one condition, so they always appear or disappear
        // together.
        if (habilitadoCertificado == "S" || existeAccionWww1) {
            requireView().findViewById<LinearLayout>(R.id.llCertificadoElectronico).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDniElectronico).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llCertificadoElectronico).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llDniElectronico).visibility = View.GONE
        }

        // Unlike the rows above, this one needs both flags: existeAccionWww9 true with habRepre
        // "N" hides it.
        if (existeAccionWww9 && habRepre == "S") {
            requireView().findViewById<LinearLayout>(R.id.llUsuarioDeLaApp).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llUsuarioDeLaApp).visibility = View.GONE
        }
    }

    /**
     * Handlers are attached to hidden rows as well; a GONE row simply cannot be tapped.
     */
    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvClaveMovil).onDebouncedClick {
            callback.accederClaveMovil()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvCertificadoElectronico)
            .onDebouncedClick {
                callback.accederCertificadoElectronico()
            }

        requireView().findViewById<MaterialCardView>(R.id.mcvDniElectronico).onDebouncedClick {
            callback.accederDniElectronico()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvUsuarioDeLaApp).onDebouncedClick {
            callback.accederUsuarioDeLaApp()
        }

        // Each info button passes a fixed address and a localized title, and leaves opening the
        // page to the callback. Here the title comes from getClaveMovil, not the longer label used
        // for the row.
        requireView().findViewById<MaterialCardView>(R.id.mcvClaveMovilInfo).onDebouncedClick {
            callback.onItemInfoClicked(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?ext=INFO_CLAVE_MOVIL",
                idiomaUtils.getClaveMovil(idioma)
            )
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvCertificadoElectronicoInfo)
            .onDebouncedClick {
                callback.onItemInfoClicked(
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=INFO_CERTIFICADO",
                    idiomaUtils.getCertificadoElectronico(idioma)
                )
            }

        requireView().findViewById<MaterialCardView>(R.id.mcvDniElectronicoInfo).onDebouncedClick {
            callback.onItemInfoClicked(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?ext=INFO_DNIE",
                idiomaUtils.getDniElectronico(idioma)
            )
        }

        // The title reuses the same localized text as the row label set in rellenarTextos.
        requireView().findViewById<MaterialCardView>(R.id.mcvUsuarioDeLaAppInfo).onDebouncedClick {
            callback.onItemInfoClicked(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=INFO_REFERENCIA",
                idiomaUtils.getUsuarioDeLaAppNumeroDeReferencia(idioma)
            )
        }
    }
}
