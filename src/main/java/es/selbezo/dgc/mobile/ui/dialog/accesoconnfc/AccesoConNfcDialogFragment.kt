/*
 * Shows a non-cancelable, full-width dialog that guides NFC access to a certificate. It offers
 * collapsible step sections, a CAN entry field and buttons that forward each action to an
 * IAccesoConNfcDialogCallback. setCallback and setData must be called before the view is created,
 * because onViewCreated reads idioma and the click handlers use callback. Five expansion flags
 * track the collapsible sections. After the dialog is shown, the host can switch stages with the
 * setNoVisible/setVisible methods and updateTitleToolbar, all of which need the view to exist.
 */
package es.selbezo.dgc.mobile.ui.dialog.accesoconnfc

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import kotlinx.android.synthetic.main.dialog_acceso_con_nfc.view.*

/**
 * Dialogo que muestra la información relacionada con el acceso al certificado mediante NFC.
 *
 * @property callback Listener de los distintos eventos que pueden ocurrir en el dialog.
 */
class AccesoConNfcDialogFragment : DialogFragment() {

    // Supplies every visible string and content description; each lookup is keyed by the idioma
    // code passed in from setData.
    private val idiomaUtils = IdiomaUtils()

    // Lateinit, so any click handler that fires before setCallback throws
    // UninitializedPropertyAccessException.
    private lateinit var callback: IAccesoConNfcDialogCallback
    // Each flag records whether its section is expanded and starts false. setupViews collapses the
    // four step sections to match, but leaves llTengoUnDnie and its arrow as the layout defines
    // them. The flags are not stored in savedInstanceState.
    private var isExpandedTengoUnDnie: Boolean = false
    private var isExpandedAccesoConNfcPasoUno: Boolean = false
    private var isExpandedAccesoConNfcPasoDos: Boolean = false
    private var isExpandedAccesoConNfcPasoTres: Boolean = false
    private var isExpandedAccesoConNfcPasoCuatro: Boolean = false
    // Lateinit and assigned only by setData; rellenarTextos reads it in onViewCreated, so setData
    // must come first or the dialog throws on creation.
    private lateinit var idioma: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because DialogFragment attaches the returned view to its own
        // window.
        return inflater.inflate(R.layout.dialog_acceso_con_nfc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Texts are filled first, then handlers are attached, then initial visibility is set;
        // setupViews only touches visibility and arrows, so the order among these three is not
        // load-bearing.
        rellenarTextos()
        setEvents()
        setupViews()

        // Widens the window to full width with wrapped height. This requires the fragment to be
        // shown as a dialog: if dialog or its window is null, the !! throws.
        dialog?.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches no longer dismiss; within this class, dismiss is called
        // only from the close icon handler.
        isCancelable = false
    }

    /**
     * Establece el listener del dialog.
     *
     * @param callback Eventos asociados al dialog.
     */
    fun setCallback(callback: IAccesoConNfcDialogCallback) {
        this.callback = callback
    }

    /**
     * Establece los datos necesarios para mostrar en el dialog.
     *
     * @param data Datos que muestra el dialog.
     */
    fun setData(data: AccesoConNfcDialogData) {
        this.idioma = data.idioma
    }

    // Fills every label, hint and content description from idiomaUtils with the current idioma.
    // Both continue buttons (mbContinuar and mbAccesoConNfcConCertificado) receive the same
    // getContinuar text.
    private fun rellenarTextos() {

        requireView().ivClose.contentDescription = idiomaUtils.getCerrar(idioma)

        requireView().tvTitle.text = idiomaUtils.getAccesoConNfc(idioma)
        requireView().tvTituloDialogoAccesoConNfc.text = idiomaUtils.getAntesDeEmpezarConElAcceso(idioma)

        requireView().tvContentDialogoAccesoConNfc.text = idiomaUtils.getRecuerdaParaPoderAcceder(idioma)

        requireView().tvAccesoConNfcPasoUno.text = idiomaUtils.getPasoUnoActivaNfc(idioma)
        requireView().tvContenidoAccesoConNfcPasoUno.text = idiomaUtils.getActivaTecnologiaNfc(idioma)

        requireView().tvAccesoConNfcPasoDos.text = idiomaUtils.getPasoDosNumeroCan(idioma)
        requireView().tvContenidoAccesoConNfcPasoDos.text = idiomaUtils.getTrasEmpezarElProceso(idioma)

        requireView().tvAccesoConNfcPasoTres.text = idiomaUtils.getPasoTresPegaElDni(idioma)
        requireView().tvAccesoConNfcPasoTresContenido.text = idiomaUtils.getMantenPegadoDniTodoElProceso(idioma)

        requireView().tvAccesoConNfcPasoCuatro.text = idiomaUtils.getPasoCuatroIntroduceContrasenia(idioma)
        requireView().tvAccesoConNfcPasoCuatroContenido.text =
            idiomaUtils.getSeTePediraIntroducirContrasenia(idioma)

        requireView().tvTengoUnDnie.text = idiomaUtils.getTengoUnDnie(idioma)
        requireView().tvTengoUnDnieContenido.text = idiomaUtils.getDebesEstarenPosesionDnie(idioma)

        requireView().mbContinuar.text = idiomaUtils.getContinuar(idioma)

        requireView().mbDni3.text = idiomaUtils.getDni3(idioma)
        requireView().mbDni4.text = idiomaUtils.getDni4(idioma)
        requireView().tvSolicitarExpedicion.text = idiomaUtils.getPuedesSolicitarExpedicion(idioma)

        requireView().tvAccesoConNfcCanContent.text =
            idiomaUtils.getIntroduceElCanNumeroAcceso(idioma)
        requireView().tilAccesoConNfcCan.hint = idiomaUtils.getCan(idioma)
        requireView().mbAccesoConNfcCan.text = idiomaUtils.getLeerDnie(idioma)

        requireView().tvAccesoConNfcConCertificado.text = idiomaUtils.getVolverRealizarPasos(idioma)
        requireView().mbAccesoConNfcConCertificado.text = idiomaUtils.getContinuar(idioma)
    }

    // All handlers use onDebouncedClick, so rapid repeated taps do not fire the same action
    // several times.
    private fun setEvents() {
        requireView().ivClose.onDebouncedClick {
            // The callback is notified before dismiss, while the fragment is still attached.
            callback.onCloseDialog()
            dismiss()
        }

        requireView().mbContinuar.onDebouncedClick {
            callback.onContinuarClicked()
        }

        // Shares onContinuarClicked with mbContinuar, so the host cannot tell which of the two
        // sections the tap came from.
        requireView().mbAccesoConNfcConCertificado.onDebouncedClick {
            callback.onContinuarClicked()
        }

        requireView().mbAccesoConNfcCan.onDebouncedClick {
            // Only an exactly empty field is rejected: "" sets an error on the TextInputLayout,
            // while "  " or "12" is passed unchanged to onLeerDnieClicked. A previously set error
            // is not cleared here when a later value passes.
            if (requireView().tietAccesoConNfcCan.text.toString() == "") {
                requireView().tilAccesoConNfcCan.error = idiomaUtils.getCanNoPuedeEstarVacio(idioma)
            } else {
                callback.onLeerDnieClicked(requireView().tietAccesoConNfcCan.text.toString())
            }
        }

        requireView().mbDni3.onDebouncedClick {
            // Callback method names are used as the interface declares them.
            callback.onDin3Clicked()
        }

        requireView().mbDni4.onDebouncedClick {
            callback.onDin4Clicked()
        }

        // Toggle pattern: the flag is flipped, the end-side arrow is swapped (down when collapsed,
        // up when expanded) and the body switches between GONE and VISIBLE.
        requireView().tvTengoUnDnie.onDebouncedClick {
            if (isExpandedTengoUnDnie) {
                isExpandedTengoUnDnie = false
                requireView().tvTengoUnDnie.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0)
                requireView().llTengoUnDnie.visibility = View.GONE
            } else {
                isExpandedTengoUnDnie = true
                requireView().tvTengoUnDnie.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_up, 0)
                requireView().llTengoUnDnie.visibility = View.VISIBLE
                // scrollToDescendant exists only from API 29 (Q); on older versions the section
                // expands without scrolling into view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().svAccesoConNfc.scrollToDescendant(requireView().llTengoUnDnie)
                }
            }
        }

        // The four step headers repeat the same toggle, each with its own flag, header TextView
        // and body layout, so a change to one should be mirrored in all of them.
        requireView().tvAccesoConNfcPasoUno.onDebouncedClick {
            if (isExpandedAccesoConNfcPasoUno) {
                isExpandedAccesoConNfcPasoUno = false
                requireView().tvAccesoConNfcPasoUno.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0)
                requireView().llAccesoConNfcPasoUno.visibility = View.GONE
            } else {
                isExpandedAccesoConNfcPasoUno = true
                requireView().tvAccesoConNfcPasoUno.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_up, 0)
                requireView().llAccesoConNfcPasoUno.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().svAccesoConNfc.scrollToDescendant(
                        requireView().llAccesoConNfcPasoUno
                    )
                }
            }
        }

        requireView().tvAccesoConNfcPasoDos.onDebouncedClick {
            if (isExpandedAccesoConNfcPasoDos) {
                isExpandedAccesoConNfcPasoDos = false
                requireView().tvAccesoConNfcPasoDos.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0)
                requireView().llAccesoConNfcPasoDos.visibility = View.GONE
            } else {
                isExpandedAccesoConNfcPasoDos = true
                requireView().tvAccesoConNfcPasoDos.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_up, 0)
                requireView().llAccesoConNfcPasoDos.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().svAccesoConNfc.scrollToDescendant(
                        requireView().llAccesoConNfcPasoDos
                    )
                }
            }
        }

        requireView().tvAccesoConNfcPasoTres.onDebouncedClick {
            if (isExpandedAccesoConNfcPasoTres) {
                isExpandedAccesoConNfcPasoTres = false
                requireView().tvAccesoConNfcPasoTres.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0)
                requireView().llAccesoConNfcPasoTres.visibility = View.GONE
            } else {
                isExpandedAccesoConNfcPasoTres = true
                requireView().tvAccesoConNfcPasoTres.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_up, 0)
                requireView().llAccesoConNfcPasoTres.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().svAccesoConNfc.scrollToDescendant(
                        requireView().llAccesoConNfcPasoTres
                    )
                }
            }
        }

        requireView().tvAccesoConNfcPasoCuatro.onDebouncedClick {
            if (isExpandedAccesoConNfcPasoCuatro) {
                isExpandedAccesoConNfcPasoCuatro = false
                requireView().tvAccesoConNfcPasoCuatro.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_down, 0)
                requireView().llAccesoConNfcPasoCuatro.visibility = View.GONE
            } else {
                isExpandedAccesoConNfcPasoCuatro = true
                requireView().tvAccesoConNfcPasoCuatro.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_arrow_up, 0)
                requireView().llAccesoConNfcPasoCuatro.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().svAccesoConNfc.scrollToDescendant(
                        requireView().llAccesoConNfcPasoCuatro
                    )
                }
            }
        }
    }

    // Chooses the starting section. When certificadoNfc is non-null and at least one of the web or
    // servicios checks is false, the with-certificate section is shown. For example, a certificate
    // with isWeb true and isServicios false shows llAccesoConNfcConCertificado. A null
    // certificate, or one where both checks are true, shows llAccesoConNfc.
    private fun setupViews() {
        if (BaseActivity.certificadoNfc != null &&
            (!BaseActivity.isCertificadoNfcWeb() || !BaseActivity.isCertificadoNfcServicios())) {
            requireView().llAccesoConNfc.visibility = View.GONE
            requireView().llAccesoConNfcConCertificado.visibility = View.VISIBLE
        } else {
            requireView().llAccesoConNfc.visibility = View.VISIBLE
            requireView().llAccesoConNfcConCertificado.visibility = View.GONE
        }
        // The CAN input is always hidden at start; only setVisibleLlAccesoConNfcCan reveals it.
        requireView().llAccesoConNfcCan.visibility = View.GONE
        // Resets each step header to the down arrow with its body GONE, matching the false initial
        // flags.
        requireView().tvAccesoConNfcPasoUno.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_arrow_down, 0)
        requireView().llAccesoConNfcPasoUno.visibility = View.GONE
        requireView().tvAccesoConNfcPasoDos.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_arrow_down, 0)
        requireView().llAccesoConNfcPasoDos.visibility = View.GONE
        requireView().tvAccesoConNfcPasoTres.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_arrow_down, 0)
        requireView().llAccesoConNfcPasoTres.visibility = View.GONE
        requireView().tvAccesoConNfcPasoCuatro.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_arrow_down, 0)
        requireView().llAccesoConNfcPasoCuatro.visibility = View.GONE
    }

    // Called by the host to change stage. Like the methods below, it uses requireView, so calling
    // it before onCreateView or after the view is destroyed throws IllegalStateException.
    fun setNoVisibleLlAccesoConNfc() {
        requireView().llAccesoConNfc.visibility = View.GONE
    }

    fun setNoVisibleLlAccesoConNfcConCertificado() {
        requireView().llAccesoConNfcConCertificado.visibility = View.GONE
    }

    // Only reveals the CAN section; it does not hide the other sections, so the host calls the
    // setNoVisible methods separately.
    fun setVisibleLlAccesoConNfcCan() {
        requireView().llAccesoConNfcCan.visibility = View.VISIBLE
    }

    fun updateTitleToolbar() {
        // Replaces the dialog title with the CAN prompt; the original title is not restored
        // anywhere in this class.
        requireView().tvTitle.text = idiomaUtils.getIntroduceElCan(idioma)
    }
}
