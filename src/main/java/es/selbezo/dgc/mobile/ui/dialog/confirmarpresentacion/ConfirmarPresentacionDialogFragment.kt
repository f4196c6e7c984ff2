/*
 * Shows a full-width confirmation dialog before a tax declaration is presented, with every text
 * taken from IdiomaUtils in the chosen language. The host must call setCallback and setData before
 * the view is created, because onViewCreated reads the stored fields through loadData and wires
 * the buttons through setEvents. Presenting hands the stored declaracion back through the
 * callback. Cancelling and the help button notify the host, and every action button then closes
 * the dialog. The legal-information section opens and closes in place without involving the
 * callback.
 */
package es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Dialogfragment a mostrar para confirmar la presentación de la declaración
 */
class ConfirmarPresentacionDialogFragment : DialogFragment() {
    /**
     * These defaults let the dialog inflate before setData runs; setData replaces them.
     */
    private var declaracion = DeclaracionModel()
    /**
     * Because this is lateinit, a click in setEvents before setCallback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback:IConfirmarPresentacionDialogCallback
    private var idioma:String = "es"
    private var ejercicio:String = ""
    /**
     * Tracks whether the legal-information panel is open; it starts closed and flips after each
     * title click.
     */
    private var isExpandedInformacionLegal = false
    private var isConyuge = false
    private var nifConyuge: String = ""
    private var nombreConyuge: String = ""
    private var apellidosConyuge: String = ""
    private var cookiesIdAdicional: String = ""
    private var activeUser: UserModel? = null
    /**
     * Chooses the message in rellenarTextos: 0 picks joint or individual text by the number of
     * identities, 1 to 6 use the single-holder text, and any other value sets no message.
     */
    private var cualTitular = 0
    private var isHijo = false
    private var nifHijo: String = ""
    private var nombreHijo: String = ""
    private var apellidosHijo: String = ""
    private var accion:String = ""
    private var idiomaUtils = IdiomaUtils()
    private var tipoOrigen: String = ""
    private var isProcedures = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirmar_presentacion, container, false)
    }

    /**
     * Must be called before any click reaches the handlers registered in setEvents.
     */
    fun setCallback(callback: IConfirmarPresentacionDialogCallback){
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()

        //El diálogo ocupa todo el ancho y se ajusta en alto al contenido
        val window = dialog?.window
        // The !! throws when the fragment has no dialog window, for example when it is shown as a
        // plain embedded fragment.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Método utilizado para sincronizar los datos del dialog con sus vistas
     */
    fun setData(data: ConfirmarPresentacionDialogData){
        // Only copies values, so calling this after onViewCreated does not refresh texts already
        // shown, since rellenarTextos runs only from loadData.
        idioma = data.idiomaApp
        declaracion = data.declaracion
        ejercicio = data.ejercicio
        isConyuge = data.isConyuge
        nifConyuge = data.nifConyuge
        nombreConyuge = data.nombreConyuge
        apellidosConyuge = data.apellidosConyuge
        cookiesIdAdicional = data.cookiesIdAdicional
        activeUser = data.activeUser
        cualTitular = data.cualTitular
        isHijo = data.isHijo
        nifHijo = data.nifHijo
        nombreHijo = data.nombreHijo
        apellidosHijo = data.apellidosHijo
        accion = data.accion
    }

    private fun loadData(){
        rellenarTextos(idioma, cualTitular, activeUser)
    }

    /**
     * The parameters shadow the fields of the same name, so the values passed in are the ones
     * rendered.
     */
    private fun rellenarTextos(idioma: String, cualTitular: Int, activeUser: UserModel?){
        //Rellenar todos los textos del diálogo con los idiomas pertinentes
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getFirmarEnviarDeclaracion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).text = idiomaUtils.getSiPresentar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbCancelararDeclaracion).text = idiomaUtils.getNoCancelar(idioma)
        requireView().findViewById<TextView>(R.id.tvTituloDesplegable).text = idiomaUtils.getInformacionTtoDatosPersonales(idioma)
        requireView().findViewById<TextView>(R.id.tvTextoDesplegable).text = idiomaUtils.getInformacionLegalTtoDatosPersonales(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDesplegableAyuda).text = idiomaUtils.getMasInformacion(idioma).uppercase()

        when(cualTitular){
            0 -> {
                // A null datosIdentidad throws here. More than one identity counts as joint; for
                // example, two holders fill {2}-{5} from indexes 0 and 1.
                if(declaracion.datosIdentidad?.size!! > 1) {
                    //Declaración conjunta, hay que rellenar ambos textos
                    val tvTextoDialogo = requireView().findViewById<TextView>(R.id.tvTextoDialogo)
                    // {0} and {1} take the active user's name and NIF, and {2}-{5} take the two
                    // holders' names and NIFs, with missing values becoming empty. The result is
                    // parsed as HTML so markup in the template renders. A null activeUser throws.
                    val mensajePresentarDeclaracion = idiomaUtils.getMensajePresentarDeclaracionConjunta(idioma).replace(
                        "{0}",
                        "${activeUser!!.nombre} ${activeUser.apellido}"
                    )
                        .replace("{1}", activeUser.nif)
                        .replace("{2}", declaracion.datosIdentidad?.get(0)?.nombre ?: "")
                        .replace("{3}", declaracion.datosIdentidad?.get(0)?.nif ?: "")
                        .replace("{4}", declaracion.datosIdentidad?.get(1)?.nombre ?: "")
                        .replace("{5}", declaracion.datosIdentidad?.get(1)?.nif ?: "")
                    tvTextoDialogo.text = HtmlCompat.fromHtml(mensajePresentarDeclaracion, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }else{
                    //Declaración individual, sólo se rellena el primer texto
                    val tvTextoDialogo = requireView().findViewById<TextView>(R.id.tvTextoDialogo)
                    // An empty list reaches this branch because size 0 is not above 1, and get(0)
                    // then throws IndexOutOfBoundsException.
                    val declaracionPresentar = declaracion.datosIdentidad?.get(0)?.let { titular ->
                        idiomaUtils.getVaPresentarDeclaracionRenta(idioma).replace(
                            "{0}",
                            "${activeUser!!.nombre} ${activeUser.apellido}"
                        )
                            .replace("{1}", activeUser.nif)
                            .replace("{2}", titular.nombre)
                            .replace("{3}", titular.nif)
                    }
                    tvTextoDialogo.text = HtmlCompat.fromHtml(declaracionPresentar ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            // Every value from 1 to 6 gets the same single-holder message, built from the first
            // identity.
            1, 2, 3, 4, 5, 6 -> {
                val tvTextoDialogo = requireView().findViewById<TextView>(R.id.tvTextoDialogo)
                // Unlike case 0, a null datosIdentidad here gives a null result and the text shows
                // an empty string, while an empty list still throws on get(0).
                val declaracionPresentar = declaracion.datosIdentidad?.get(0)?.let { titular ->
                    idiomaUtils.getVaPresentarDeclaracionRenta(idioma).replace(
                        "{0}",
                        "${activeUser!!.nombre} ${activeUser.apellido}"
                    )
                        .replace("{1}", activeUser.nif)
                        .replace("{2}", titular.nombre)
                        .replace("{3}", titular.nif)
                }
                tvTextoDialogo.text = HtmlCompat.fromHtml(declaracionPresentar ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * Each action handler calls the host before dismiss, so the host is notified while the
     * fragment is still attached.
     */
    private fun setEvents(){
        requireView().findViewById<MaterialButton>(R.id.mbCancelararDeclaracion).onDebouncedClick {
            callback.onCancelarPresentacionClicked()
            dismiss()
        }

        // Returns the declaracion stored by setData to the host.
        requireView().findViewById<MaterialButton>(R.id.mbPresentarDeclaracion).onDebouncedClick {callback.onAceptarPresentacionClicked(declaracion)
            dismiss()
        }

        // When the panel is open, this hides llDesplegable and shows a down arrow; otherwise it
        // shows the panel with an up arrow.
        requireView().findViewById<TextView>(R.id.tvTituloDesplegable).onDebouncedClick {
            if(isExpandedInformacionLegal){
                requireView().findViewById<TextView>(R.id.tvTituloDesplegable).setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_down, 0)
                requireView().findViewById<LinearLayout>(R.id.llDesplegable).visibility = View.GONE
            }else{
                requireView().findViewById<TextView>(R.id.tvTituloDesplegable).setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_up, 0)
                requireView().findViewById<LinearLayout>(R.id.llDesplegable).visibility = View.VISIBLE
            }
            // Flipping after the branch keeps the flag matching the state just drawn.
            isExpandedInformacionLegal = !isExpandedInformacionLegal
        }

        // Unlike the title, which only expands in place, the help button notifies the host and
        // closes the dialog.
        requireView().findViewById<MaterialButton>(R.id.mbDesplegableAyuda).onDebouncedClick {
            callback.onDesplegableAyudaCallback()
            dismiss()
        }

        // Closing with the icon calls no callback, so the host hears neither accept nor cancel.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
    }
}
