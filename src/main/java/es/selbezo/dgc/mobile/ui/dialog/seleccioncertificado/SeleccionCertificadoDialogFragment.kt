/*
 * Shows a dialog that lists electronic certificates or, when the list is empty, a prompt to add
 * one, and reports button taps to a callback supplied by the caller. The caller must call setData
 * and setCallback before the view is created, because onViewCreated reads the lateinit fields they
 * fill. onViewCreated then sets every text for the chosen language and shows one of two layouts
 * depending on whether the list is empty. It also hands the caller's adapter to the RecyclerView,
 * wires the add and close buttons, stretches the window to full width and turns off cancelling
 * when asked.
 */
package es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Clase SeleccionCertificadoDialogFragment para desplegar el
 * menú de selección de certificado
 */

class SeleccionCertificadoDialogFragment() : DialogFragment() {

    /**
     * Set only by setCallback, and used only inside the two click handlers, so it must be set
     * before either button is tapped.
     */
    private lateinit var callback: ISeleccionCertificadoDialogCallback
    private lateinit var context: Context
    /**
     * Passed to every IdiomaUtils getter in rellenarTextos to pick the language of each text.
     */
    private lateinit var idioma: String
    private var listDatosCertificado: List<DatosCertificadoModel>? = null
    private lateinit var miAdapter: SeleccionCertificadoAdapter
    /**
     * Picks which pair of title texts rellenarTextos shows above the empty and non-empty layouts.
     */
    private var seleccionarCertificado: Boolean = false
    private val idiomaUtils = IdiomaUtils()

    /**
     * Defaults to true, so without setData the dialog keeps the fragment's default cancel
     * behaviour.
     */
    private var isCancelable: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_seleccion_certificado, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts are filled before the events are wired; both use requireView, so they can only run
        // once the view exists.
        loadData()
        setEvents()
        // The window takes the full screen width, while its height follows the content.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only switches cancelling off; a true value leaves the fragment's default in place.
        if (!isCancelable) {
            this.setCancelable(false)
        }
    }

    fun setCallback(callback: ISeleccionCertificadoDialogCallback) {
        this.callback = callback
    }

    /**
     * Copies every field from the data object and must run before onViewCreated, since idioma and
     * miAdapter are lateinit and are read there.
     */
    fun setData(data: SeleccionCertificadoDialogData) {
        this.context = data.context
        this.idioma = data.idioma
        this.listDatosCertificado = data.listDatosCertificado
        this.miAdapter = data.miAdapter
        this.seleccionarCertificado = data.seleccionarCertificado
        isCancelable = data.isCancelable
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)

        requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getCertificadoElectronico(idioma)

        if (seleccionarCertificado) {
            requireView().findViewById<TextView>(R.id.tvSinCertificadoTitulo).text =
                idiomaUtils.getInstalaCertificadoEnApp(idioma)
            requireView().findViewById<TextView>(R.id.tvSeleccionCertificadoTitulo).text =
                idiomaUtils.getSeleccioneCertificadoAcceder(idioma)
        } else {
            requireView().findViewById<TextView>(R.id.tvSinCertificadoTitulo).text =
                idiomaUtils.getInstalaUnCertificadoElectronico(idioma)
            requireView().findViewById<TextView>(R.id.tvSeleccionCertificadoTitulo).text =
                idiomaUtils.getCertificadosElectronicosInstalados(idioma)
        }

        requireView().findViewById<TextView>(R.id.tvSinCertificadoContent).text =
            idiomaUtils.getEspecifiqueArchivoInstalar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAnadirCertificado).text =
            idiomaUtils.getAnadirCertificado(idioma)

        // With at least one certificate, the list layout shows and the empty-state layout hides;
        // an empty list gives the reverse. A null list makes the !! throw.
        if (listDatosCertificado?.isNotEmpty()!!) {
            requireView().findViewById<LinearLayout>(R.id.llSeleccionCertificadoSinCertificado).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSeleccionCertificadoConCertificado).visibility =
                View.VISIBLE

            val rv =
                requireView().findViewById<RecyclerView>(R.id.rvSeleccionCertificadoConCertificado)
            rv.layoutManager = LinearLayoutManager(rv.context)
            // The adapter comes from the caller, so this dialog neither builds nor updates the
            // rows.
            rv.adapter = miAdapter
            rv.setHasFixedSize(true)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llSeleccionCertificadoConCertificado).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSeleccionCertificadoSinCertificado).visibility =
                View.VISIBLE
        }
    }

    private fun setEvents() {
        // Tapping add only notifies the callback and leaves the dialog open.
        requireView().findViewById<MaterialButton>(R.id.mbAnadirCertificado).onDebouncedClick {
            callback.onAnadirCertificadoClicked()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            // The callback is told before dismiss runs.
            callback.onCloseDialgo()
            dismiss()
        }
    }
}
