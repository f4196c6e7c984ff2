package es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada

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
 * Fragmento utilizado como contenido del diálogo de declaración presentada detectada, que permite
 * comenzar una nueva declaración o continuar la sesión previa
 */
class DeclaracionPresentadaDetectadaDialogFragment : DialogFragment() {

    private var activeUser: UserModel? = null
    /**
     * This value is used only when setData is never called.
     */
    private var idioma: String = "es"
    private var timeSES: String = ""
    private var fechaSES: String = ""
    private var horaSES: String = ""
    private var cookiesIdAdicional: String = ""

    /**
     * setCallback must be called before either action button is clicked, or the click throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: IDeclaracionPresentadaDetectadaDialogCallback

    private var idiomaUtils = IdiomaUtils()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_declaracion_presentada_detectada, container, false)
    }


    fun setCallback(callback: IDeclaracionPresentadaDetectadaDialogCallback){
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (device turned, process restored): its data and callback are
        // gone, so it closes.
        if (!::callback.isInitialized) {
            dismiss()
            return
        }

        loadData()
        setEvents()

        // This runs after the content is laid out so the dialog spans the full width. It throws if
        // the fragment is not shown as a dialog.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Recibe los datos del objeto de diálogo como parámetro y los guarda localmente en el fragmento.
     * Utilizados posteriormente para el renderizado del mensaje del diálogo.
     *
     * @param data Objeto con todos los datos iniciales del fragmento
     *
     */
    fun setData(data: DeclaracionPresentadaDetectadaDialogData) {
        idioma = data.idiomaApp
        activeUser = data.activeUser
        cookiesIdAdicional = data.cookiesIdAdicional
        timeSES = data.timeSES
        fechaSES = data.fechaSES
        horaSES = data.horaSES
    }

    /**
     * Rellena la información inicial preestablecida en el fragmento (i18n y nombre de usuario)
     */
    private fun loadData(){
        // setData must run before the view is created, with a non-null activeUser, or this throws.
        rellenarTextos(idioma, activeUser!!.nombre, activeUser!!.apellido, activeUser!!.nif, fechaSES, horaSES)
    }

    /**
     * Rellena los textos del diálogo según el idioma indicado
     *
     * @param idiomaApp Idioma renderizado en el fragmento
     * @param nombre Nombre del usuario
     * @param apellidos Apellidos del usuario
     * @param nif DNI del usuario
     * @param fechaSES Fecha de la sesión previa
     * @param horaSES Hora de la sesión previa
     */
    private fun rellenarTextos(idiomaApp: String, nombre: String, apellidos: String, nif: String, fechaSES: String, horaSES: String){
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription =
            idiomaUtils.getCerrar(idiomaApp)
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getTituloSESPrevio(idiomaApp)
        requireView().findViewById<TextView>(R.id.tvSubMensajeDialogo).text =
            idiomaUtils.getIndicarNuevaContinuarSesion(idiomaApp)
        requireView().findViewById<MaterialButton>(R.id.mbComenzarNuevaDecCalcFavorable).text =
            idiomaUtils.getNuevaDeclaracion(idiomaApp)
        requireView().findViewById<MaterialButton>(R.id.mbContinuarDecCalcIndividualSESPrevio).text =
            idiomaUtils.getContinuarSesion(idiomaApp)

        // The message is filled only when the name or the surnames are non-empty; otherwise the
        // layout's own text stays. The {2} slot joins both with a space, so an empty surname
        // leaves a trailing space.
        if(nombre != "" || apellidos != "") {
            requireView().findViewById<TextView>(R.id.tvMensajeDialogo).text =
                idiomaUtils.getMensajeDetectadaSESPrevia(idiomaApp).replace("{0}", fechaSES)
                    .replace("{1}", horaSES)
                    .replace("{2}", "$nombre $apellidos")
                    .replace("{3}", nif)
        }
    }

    /**
     * Configuración de los eventos vinculados a las interacciones del diálogo
     */
    private fun setEvents() {
        // Closing only dismisses the dialog; neither callback method is called.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.mbComenzarNuevaDecCalcFavorable).onDebouncedClick {
            callback.onNuevaDeclaracionClicked()
        }

        requireView().findViewById<MaterialButton>(R.id.mbContinuarDecCalcIndividualSESPrevio).onDebouncedClick {
            callback.onContinueSesionClicked()
        }
    }
}
