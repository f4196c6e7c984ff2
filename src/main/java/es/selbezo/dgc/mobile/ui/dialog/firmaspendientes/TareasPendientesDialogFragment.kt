package es.selbezo.dgc.mobile.ui.dialog.firmaspendientes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * This dialog can only be left through its two buttons, and each one hands control back to the
 * callback.
 */
class TareasPendientesDialogFragment: DialogFragment() {

    /**
     * Set through setCallback before showing. A click before that throws, because the field is
     * lateinit.
     */
    private lateinit var callback: ITareasPendientesDialogCallback
    /**
     * These four are filled only by setData, which must run before onViewCreated reads them.
     */
    private lateinit var idioma: String
    private lateinit var titular: UserWithReferenceModel
    private lateinit var element: ElementModel
    private lateinit var tipoOrigen: String

    private var idiomaUtils = IdiomaUtils()

    //region Métodos de la herencia de DialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment adds the returned view to its own dialog
        // window.
        return inflater.inflate(R.layout.dialog_firmas_pendientes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (device turned, process restored): its data and callback are
        // gone, so it closes.
        if (!::callback.isInitialized) {
            dismiss()
            return
        }

        // Texts and listeners come after the view exists, since both look up controls through
        // requireView.
        loadData()

        //region Eventos de los controles
        setEvents()
        //endregion

        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    //endregion

    //region Métodos públicos

    fun setCallback(callback: ITareasPendientesDialogCallback) {
        this.callback = callback
    }

    fun setData(data: TareasPendientesDialogData) {
        this.idioma = data.idioma
        this.titular = data.titular
        this.element = data.element
        this.tipoOrigen = data.tipoOrigen
    }

    //endregion

    //region Métodos privados

    /**
     * Carga los textos traducidos y las imágenes.
     */
    private fun loadData() {
        // Touches outside the dialog and the back key no longer dismiss it, so the user must
        // choose a button.
        isCancelable = false

        DeviceUtils.cancelDeviceBackButtonDialog(this)

        rellenarTextos()
    }

    /**
     * Función que rellena los distintos textos que aparecen en el diálogo.
     */
    private fun rellenarTextos() {
        /* Configuración de las distintas imágenes del diálogo*/

        // Logo de la Agencia Tributaria, se le asigna la descripción al contentDescription.
        val ibAgenciaTributaria =
            requireView().findViewById<ImageView>(R.id.ivFirmasPendientesAeat)
        // The logos carry no visible text, so the translated strings go to contentDescription for
        // screen readers.
        ibAgenciaTributaria.contentDescription = idiomaUtils.getLogoAgenciaTributaria(this.idioma)

        // Logo de Gestiones, se le asigna la descripción al contentDescription.
        val ibGestiones = requireView().findViewById<ImageView>(R.id.ivFirmasPendientesGestiones)
        ibGestiones.contentDescription = idiomaUtils.getGestiones(this.idioma)

        // Título
        val tvTitulo = requireView().findViewById<TextView>(R.id.tvFirmasPendientesTitulo)
        tvTitulo.text = idiomaUtils.getDocumentosPendientesFirma(this.idioma)

        // Nombre, apellidos y NIF.
        val tvNombreApellidos = requireView().findViewById<TextView>(R.id.tvFirmasPendientesNombreApellidos)
        // The name and NIF come straight from the holder and are not translated by idioma.
        tvNombreApellidos.text = titular.nombrePrintable

        val tvNifTitular = requireView().findViewById<TextView>(R.id.tvFirmasPendientesNif)
        tvNifTitular.text = titular.nif

        // Botón de "Acceder"
        val btnAcceder = requireView().findViewById<MaterialButton>(R.id.mbFirmasPendientesAcceder)
        btnAcceder.text = idiomaUtils.getAccederParaFirmar(this.idioma)

        // Botón de "Otro momento"
        val tvOtroMomento = requireView().findViewById<MaterialButton>(R.id.mbFirmasPendientesOtro)
        tvOtroMomento.text = idiomaUtils.getLoHareEnOtroMomento(this.idioma)
    }

    /**
     * Función que setea los distintos eventos al clicar los elementos del diálogo.
     */
    private fun setEvents() {
        // Botón de "Acceder"
        val btnAcceder = requireView().findViewById<MaterialButton>(R.id.mbFirmasPendientesAcceder)
        // The callback is read on each click, so it must be set before the user can tap.
        btnAcceder.onDebouncedClick {
            callback.onAccederFirmaClicked()
        }

        // Botón de "Otro momento"
        val tvOtroMomento = requireView().findViewById<MaterialButton>(R.id.mbFirmasPendientesOtro)
        tvOtroMomento.onDebouncedClick {
            callback.onOtroMomentoClicked()
        }
    }

    //endregion
}
