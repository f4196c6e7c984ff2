/*
 * Dialog fragment that fills a fixed layout with localized texts from IdiomaUtils and shows one of
 * two panels, llNoRegistradoEnClaveActivar or llNoRegistradoEnClaveAnadir, chosen from flags
 * passed in through setData. The caller must call setData before the view is created, because
 * onViewCreated reads those fields once to set texts, attach click handlers and pick the panel.
 * The close, accept and continue buttons only dismiss the dialog. The install button opens the
 * store listing for es.selbezo.pin24h, first offering a choice of store when the device
 * manufacturer reports HUAWEI.
 */
package es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils

class NoRegistradoEnClaveDialogFragment : DialogFragment() {

    /**
     * The fields below are copied in by setData and are not kept in arguments or saved state, so a
     * fragment recreated by the system starts again from these defaults.
     */
    private var tenemosTitular: Boolean = false
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    private var flowObtenerCookieWww6: Boolean = false
    private var isUserActiveAndTitular: Boolean = false

    /**
     * Language key passed to every IdiomaUtils getter that takes one; nif fills the {0}
     * placeholder in the not-registered text.
     */
    private var idioma: String = ""
    private var nif: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_no_registrado_en_clave, container, false)
    }

    /**
     * Order matters: common texts are set first, then handlers, then setupViews, which overwrites
     * the title and the two flow-specific texts and hides one panel. The window is then widened to
     * full width, with its height wrapping the content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rellenarTextosComunes()
        setEvents()
        setupViews()
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Copies every field of data into the fragment. It has no effect on a view that already
     * exists, since texts and panel visibility are only applied in onViewCreated.
     */
    fun setData(data: NoRegistradoEnClaveDialogData) {
        idioma = data.idioma
        tenemosTitular = data.tenemosTitular
        nif = data.nif
        flowObtenerCookieWww6 = data.flowObtenerCookieWww6
        isUserActiveAndTitular = data.isUserActiveAndTitular
    }

    /**
     * Sets the texts of both panels, whichever one setupViews later shows.
     */
    private fun rellenarTextosComunes() {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription =
            IdiomaUtils().getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvNoRegistradoActivarRegistrese).text =
            idiomaUtils.getRegistreseEnClaveDesdeLaApp(idioma)
        requireView().findViewById<TextView>(R.id.tvNoRegistradoActivarInstale).text =
            idiomaUtils.getInstaleAppClaveDesdeElMarket(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbNoRegistradoActivarInstalar).text =
            idiomaUtils.getInstalarAppClave(idioma)
        requireView().findViewById<TextView>(R.id.tvNoRegistradoActivarAbra).text =
            idiomaUtils.getAbraAppClaveRegistreseActivese(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbNoRegistradoActivarContinuar).text =
            idiomaUtils.getAceptar(idioma)
        // Replaces every {0} in the localized text with nif; for a template such as "DNI {0}" and
        // nif 12345678Z the result is "DNI 12345678Z". With the default empty nif, the placeholder
        // simply disappears.
        requireView().findViewById<TextView>(R.id.tvNoRegistradoAnadirNoRegistrado).text =
            idiomaUtils.getDniNieNoEstaRegistradoEnClave(idioma).replace("{0}", nif)
        requireView().findViewById<MaterialButton>(R.id.mbNoRegistradoAnadirAceptar).text =
            idiomaUtils.getAceptar(idioma)
    }

    /**
     * Each handler is attached through onDebouncedClick. The close icon, the Anadir panel's accept
     * button and the Activar panel's continue button all just dismiss this dialog.
     */
    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.mbNoRegistradoAnadirAceptar)
            .onDebouncedClick {
                dismiss()
            }
        requireView().findViewById<MaterialButton>(R.id.mbNoRegistradoActivarInstalar)
            .onDebouncedClick {
                // On Huawei devices the user chooses between Google Play and AppGallery
                if (Build.MANUFACTURER == "HUAWEI") {
                    // Builds a two-button picker in which each button closes the picker before
                    // opening the chosen store's listing for the same package.
                    DialogManager().getBasicDialog(
                        idiomaUtils.getMarketDeAplicaciones(idioma),
                        idiomaUtils.getSeleccioneEnQueMaketDeAplicaciones(idioma),
                        idiomaUtils.getGooglePlayStore(),
                        { di, _ ->
                            di.dismiss()
                            UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
                        },
                        idiomaUtils.getHuaweiAppGallery(),
                        { di, _ ->
                            di.dismiss()
                            UrlUtils.openAppGallery(requireContext(), "es.selbezo.pin24h")
                        },
                        null,
                        null,
                        requireContext()
                    ).show()
                } else {
                    // Every other manufacturer goes straight to Google Play.
                    UrlUtils.openGooglePlayStore(requireContext(), "es.selbezo.pin24h")
                }
            }
        requireView().findViewById<MaterialButton>(R.id.mbNoRegistradoActivarContinuar)
            .onDebouncedClick {
                dismiss()
            }
    }

    /**
     * flowObtenerCookieWww6 picks which flag decides the panel: isUserActiveAndTitular is only
     * read in the first branch and tenemosTitular only in the second.
     */
    private fun setupViews() {
        if (flowObtenerCookieWww6) {
            setupViewsAcceder()
        } else {
            setupViewsActivarAnadir()
        }
    }

    /**
     * With isUserActiveAndTitular true, the Activar panel shows under the getRegistrarseEnClave
     * title. With false, the Anadir panel shows under getNoRegistradoEnClave. Exactly one panel
     * stays VISIBLE and the other is GONE.
     */
    private fun setupViewsAcceder() {
        requireView().findViewById<TextView>(R.id.tvNoRegistradoActivarContinue).text =
            idiomaUtils.getContinueParaAcceder(idioma)
        requireView().findViewById<TextView>(R.id.tvNoRegistradoAnadirSeRecomienda).text =
            idiomaUtils.getRecomiendaRegistroClave(idioma)
        if (isUserActiveAndTitular) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                idiomaUtils.getRegistrarseEnClave(idioma)
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveActivar).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveAnadir).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                idiomaUtils.getNoRegistradoEnClave(idioma)
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveAnadir).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveActivar).visibility =
                View.GONE
        }
    }

    /**
     * The flag works the opposite way to setupViewsAcceder: tenemosTitular true shows the Anadir
     * panel titled getNoRegistradoEnClave, and false shows the Activar panel titled
     * getRegistrarseEnClave. For example, flowObtenerCookieWww6 false and tenemosTitular false
     * give the Activar panel whatever isUserActiveAndTitular holds.
     */
    private fun setupViewsActivarAnadir() {
        requireView().findViewById<TextView>(R.id.tvNoRegistradoActivarContinue).text =
            idiomaUtils.getContinueParaAnadirUsuarioTitular(idioma)
        requireView().findViewById<TextView>(R.id.tvNoRegistradoAnadirSeRecomienda).text =
            idiomaUtils.getRecomiendaRegistroClave(idioma)
        if (tenemosTitular) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                idiomaUtils.getNoRegistradoEnClave(idioma)
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveAnadir).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveActivar).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                idiomaUtils.getRegistrarseEnClave(idioma)
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveActivar).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoRegistradoEnClaveAnadir).visibility =
                View.GONE
        }
    }
}
