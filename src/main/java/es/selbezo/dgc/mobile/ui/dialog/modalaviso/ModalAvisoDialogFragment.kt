/*
 * Shows a notice dialog with a title, a message, a date or hour, and an optional button that opens
 * a URL in an external browser. setData must run before the view is created, because onViewCreated
 * reads the fields it copies. setCallback must run before the button is clicked, or the lateinit
 * callback throws. loadData fills the texts and shows and wires the button only for a non-empty
 * url. setEvents then lets the close icon dismiss the dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.modalaviso

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils

class ModalAvisoDialogFragment: DialogFragment() {

    private lateinit var callback: IModalAvisoDialogCallback
    /**
     * "es" applies only if setData is never called. setData always overwrites it, even with the
     * data class's empty default.
     */
    private var idioma = "es"

    private var idiomaUtils = IdiomaUtils()

    private var titulo: String = ""
    private var mensaje: String = ""
    private var url: String = ""
    private var timestamp: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_modal_aviso, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
        setEvents()

        val window: Window? = dialog?.window
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content.
        window!!.setLayout(-1, -2)
    }

    fun setCallback(callback: IModalAvisoDialogCallback) {
        this.callback = callback
    }

    fun setData(data: ModalAvisoDialogData) {
        this.titulo = data.titulo
        this.mensaje = data.mensaje
        this.url = data.url
        this.idioma = data.idioma
        // A null timestamp keeps the current value, which starts out empty.
        if(data.timestamp != null) {
            this.timestamp = data.timestamp
        }
    }

    private fun loadData() {
        rellenarTextos(idioma, titulo, mensaje)
        // An empty url leaves the button unwired, and rellenarTextos hides it.
        if(url!= "") {
            requireView().findViewById<MaterialButton>(R.id.mbMasInformacion).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.mbMasInformacion).onDebouncedClick {
                // The browser opens first and the host is notified afterwards. The dialog stays
                // open.
                UrlUtils.openExternalBrowser(requireContext(), url, idioma)
                callback.onMasInformacionClicked()
            }
        }
    }

    private fun rellenarTextos(idioma: String, titulo: String, mensaje: String){
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getAvisoDeNovedad(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbMasInformacion).text = idiomaUtils.getMasInformacion(idioma)

        // A timestamp from today shows its hour plus a "today" label with an icon. Any other date
        // shows month and year plus the day number.
        if(DateUtils.isToday(timestamp)){
            requireView().findViewById<TextView>(R.id.tvMonthOrHour).text = DateUtils.getHour(timestamp)
            requireView().findViewById<TextView>(R.id.tvDay).text = idiomaUtils.getHoy(idioma)
            requireView().findViewById<TextView>(R.id.tvDay).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_today, 0,0,0)
        }else{
            requireView().findViewById<TextView>(R.id.tvMonthOrHour).text = DateUtils.getMonthYear(timestamp)
            requireView().findViewById<TextView>(R.id.tvDay).text =  DateUtils.getDay(timestamp)
            // Passing nulls clears any compound drawable on the day label.
            requireView().findViewById<TextView>(R.id.tvDay).setCompoundDrawables(null, null, null , null)

        }

        requireView().findViewById<TextView>(R.id.tvGeneralNoticeTitle).text = titulo
        requireView().findViewById<TextView>(R.id.tvGeneralNoticeTitle).setTextAppearance(R.style.title)
        requireView().findViewById<TextView>(R.id.tvGeneralNoticeText).text = mensaje

        if(url == "")
            // This pairs with the visibility set in loadData, so an empty url always ends with the
            // button gone.
            requireView().findViewById<MaterialButton>(R.id.mbMasInformacion).visibility = View.GONE
    }

    /**
     * Unlike the DNIe dialog, closing does not notify the callback. Because isCancelable is never
     * changed here, back presses can also dismiss it.
     */
    private fun setEvents(){
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
    }
}
