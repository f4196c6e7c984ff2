/*
 * Shows a dialog about a declaration that has already been presented for a family member. Its
 * texts come out in the chosen language, and taps on its buttons go to a callback. The host passes
 * a DeclaracionPteUdFamiliarDialogData to setData, which copies it into private fields. In
 * onViewCreated, loadData writes the texts and sets what is visible, and setEvents wires the
 * buttons. So setData and setCallback must be called before the view is created, because calling
 * setData later does not refresh views that are already filled.
 */
package es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Fragmento de interfaz de usuario que muestra el diálogo Declaraciones Pendientes de Usuarios Familiares.
 */
class DeclaracionPteUdFamiliarDialogFragment : DialogFragment() {

    /**
     * This must be assigned through setCallback before any of the three action buttons is tapped;
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IDeclaracionPteUdFamiliarDialogCallback
    private var mostrarImagen: Boolean = false
    private var yaPresentada: Boolean = false
    /**
     * These defaults last only until setData, which overwrites every field below with the values
     * from the data object.
     */
    private var idioma = "es"
    private var nif = ""
    private var nombre = ""
    private var apellidos = ""
    private var cookiesIdAdicional = ""
    private var nifConyuge = ""
    private var ejercicio = ""
    private var borradoresRentaResponseStatus = ""
    private var borradoresRentaResponseCodError = ""
    private var activeUser: UserModel? = null
    /**
     * Supplies every localized string the dialog shows, each getter taking the language code
     * stored in idioma.
     */
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * onCreateView
     *
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.dialog_declaracion_pte_ud_familiar, container, false)

        // The view is inflated without being attached to the container; texts and listeners are
        // set later in onViewCreated, where requireView() can return this view.
        return view
    }

    /**
     * Establece la devolución de llamada para el diálogo.
     *
     *  @param callback para establecer la devolución de llamada.
     */
    fun setCallback(callback: IDeclaracionPteUdFamiliarDialogCallback) {
        this.callback = callback
    }

    /**
     * onViewCreated
     *
     * @param view view
     * @param savedInstanceState savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs first because loadData and setEvents both look up children through
        // requireView(), which throws before the view exists.
        this.loadData()
        this.setEvents()

        // Makes the window full width, with its height following the content; the !! throws if the
        // fragment has no dialog, for example when it is added as a plain fragment.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Establecemos los datos en el modelo a utilizar.
     *
     * @param data datos.
     */
    fun setData(data: DeclaracionPteUdFamiliarDialogData) {
        this.idioma = data.idiomaApp
        this.activeUser = data.activeUser
        this.cookiesIdAdicional = data.cookiesIdAdicional
        this.nifConyuge = data.nifConyuge
        this.nif = data.nif
        // A UserModel, when present, wins for the name fields, so data.nombre and data.apellidos
        // are ignored; nif still always comes from data.nif.
        if (data.activeUser != null) {
            this.nombre = data.activeUser.nombre
            this.apellidos = data.activeUser.apellido
        } else {
            this.nombre = data.nombre
            this.apellidos = data.apellidos
        }
        this.ejercicio = data.ejercicio
        this.borradoresRentaResponseStatus = data.borradoresRentaResponseStatus
        this.borradoresRentaResponseCodError = data.borradoresRentaResponseCodError
        this.yaPresentada = data.yaPresentada
        this.mostrarImagen = data.mostrarImagen
    }

    /**
     * Cargamos los datos
     */
    private fun loadData() {
        rellenarTextos(
            this.idioma,
            this.activeUser,
            this.nombre,
            this.apellidos,
            this.nif
        )
        manageVisibilityContent()
    }

    /**
     * Rellenamos los textos.
     *
     * @param idioma idioma.
     * @param activeUser usuario.
     * @param nombre nombre.
     * @param apellidos apellidos.
     * @param nif nif.
     */
    private fun rellenarTextos(
        idioma: String,
        activeUser: UserModel?,
        nombre: String,
        apellidos: String,
        nif: String
    ) {
        requireView().findViewById<ImageView>(R.id.ivClose)
            .contentDescription =
            this.idiomaUtils.getCerrar(idioma)

        requireView().findViewById<TextView>(R.id.tvTitle).text =
            this.idiomaUtils.getDeclaracionPresentada(idioma)

        requireView().findViewById<TextView>(R.id.tvAccederDeclaraciones).text =
            this.idiomaUtils.getExisteDeclaracionPresentadaDeclarante(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbAccederDeclaraciones).text =
            this.idiomaUtils.getAccederDeclaracionesnPresentadas(idioma)

        requireView().findViewById<TextView>(R.id.tvContinuarSesion).text =
            this.idiomaUtils.getContinuarSesionTrabajo(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbContinuarSesion).text =
            this.idiomaUtils.getContinuarSesion(idioma)

        requireView().findViewById<TextView>(R.id.tvRentaWeb).text =
            this.idiomaUtils.getContinuarRentaWeb(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbRentaWeb).text =
            this.idiomaUtils.getRentaWebContinuar(idioma)

        // With an active user, the {2} placeholder takes activeUser.nif; {0} takes ejercicio and
        // {1} takes the name and surnames joined by one space, so nombre "N" and apellidos "A"
        // give "N A".
        if (activeUser != null) {
            val nombreCompleto = "$nombre $apellidos"
            val nifString = activeUser.nif
            requireView().findViewById<TextView>(R.id.tvNombreApellidos).text =
                this.idiomaUtils.getExisteDeclaracionPresentada(idioma)
                    .replace("{0}", this.ejercicio)
                    .replace("{1}", nombreCompleto)
                    .replace("{2}", nifString)
        }

        // This check runs even after the block above, so when both names are non-empty it rewrites
        // the same text with data.nif in {2`}`; if neither block applies, the text keeps its
        // layout value.
        if (nombre != "" && apellidos != "") {
            val nombreCompleto = "$nombre $apellidos"
            requireView().findViewById<TextView>(R.id.tvNombreApellidos).text =
                this.idiomaUtils.getExisteDeclaracionPresentada(idioma)
                    .replace("{0}", this.ejercicio)
                    .replace("{1}", nombreCompleto)
                    .replace("{2}", nif)
        }
    }

    /**
     * Gestionamos la visibilidad del contenido de la pantalla.
     */
    private fun manageVisibilityContent() {
        // Status "OK" with yaPresentada hides the continue-session text and button, and status
        // "KO" with error code "-51" shows them; any other pair leaves their layout visibility
        // unchanged.
        if (this.borradoresRentaResponseStatus == "OK" && this.yaPresentada) {
            requireView().findViewById<TextView>(R.id.tvContinuarSesion).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.mbContinuarSesion).visibility = View.GONE
        } else if (this.borradoresRentaResponseStatus == "KO" && this.borradoresRentaResponseCodError == "-51") {
            requireView().findViewById<TextView>(R.id.tvContinuarSesion).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.mbContinuarSesion).visibility =
                View.VISIBLE
        }

        // The image is only ever made visible here; when mostrarImagen is false, its layout
        // visibility stays as it is.
        if (this.mostrarImagen) {
            requireView().findViewById<ImageView>(R.id.ivImagenImpuesto).visibility = View.VISIBLE
        }
    }

    /**
     * Establecemos los eventos.
     */
    private fun setEvents() {
        val ivClose = requireView().findViewById<ImageView>(R.id.ivClose)
        // Close only dismisses the dialog and does not notify the callback.
        ivClose.onDebouncedClick {
            dismiss()
        }

        val mbAccederDeclaraciones = requireView().findViewById<MaterialButton>(R.id.mbAccederDeclaraciones)
        // Each action button only forwards to the callback and does not dismiss the dialog, so
        // closing it after the action is left to the callback.
        mbAccederDeclaraciones.onDebouncedClick {
            callback.onAccederPresentadasClicked()
        }

        val mbContinuarSesion = requireView().findViewById<MaterialButton>(R.id.mbContinuarSesion)
        mbContinuarSesion.onDebouncedClick {
            callback.onContinueSesionClicked()
        }

        val mbRentaWeb = requireView().findViewById<MaterialButton>(R.id.mbRentaWeb)
        mbRentaWeb.onDebouncedClick {
            callback.onContinueRentaWebClicked()
        }
    }
}
