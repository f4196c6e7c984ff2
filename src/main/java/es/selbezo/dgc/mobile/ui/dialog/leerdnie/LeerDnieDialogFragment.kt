/*
 * Shows a non-cancelable dialog asking the user to bring an electronic DNI to the device, with
 * localized texts, an animated image and an optional retry button. The host must call setCallback
 * and setData before the view is created: onViewCreated reads the lateinit idioma straight away,
 * and the click handlers use the lateinit callback. Either one left unset throws when it is first
 * read. onViewCreated fills the texts, wires the clicks, sets the retry visibility and then widens
 * the window.
 */
package es.selbezo.dgc.mobile.ui.dialog.leerdnie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class LeerDnieDialogFragment :DialogFragment() {

    private lateinit var callback: ILeerDnieDialogCallback
    private lateinit var idioma: String
    /**
     * Stays false, so the retry button is hidden, unless setData passes true.
     */
    private var showReintentarButton = false

    private var idiomaUtils = IdiomaUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_leer_dnie, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
        setEvents()
        setupViews()

        val window: Window? = dialog?.window
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and its
        // height fits the content.
        window!!.setLayout(-1, -2)
        // Back presses and outside taps are ignored, so within this class only the close icon's
        // handler dismisses the dialog.
        isCancelable = false
    }

    fun setCallback(callback: ILeerDnieDialogCallback) {
        this.callback = callback
    }

    fun setData(data: LeerDnieDialogData){
        this.idioma = data.idioma
        this.showReintentarButton = data.showReintentarButton
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos(){
        // Every text comes from IdiomaUtils keyed by idioma, so setData must already have run.
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = (IdiomaUtils()).getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).setText(idiomaUtils.getLeerDnie(idioma))
        requireView().findViewById<TextView>(R.id.tvLeerDnie).setText(idiomaUtils.getAcercaElDniElectronico(idioma))
        requireView().findViewById<TextView>(R.id.tvLeerDnieSubText).setText(idiomaUtils.getRecomendableColocarDnie(idioma))
        // Glide ties the image load to this fragment's context.
        Glide.with(requireContext())
            .load(R.drawable.nfc_leer_dnie)
            .into(requireView().findViewById<ImageView>(R.id.ivLeerDnie))
        requireView().findViewById<MaterialButton>(R.id.mbReintentarLectura).setText(idiomaUtils.getReintentar(idioma))
    }

    private fun setupViews(){
        if(showReintentarButton){
            requireView().findViewById<MaterialButton>(R.id.mbReintentarLectura).visibility = View.VISIBLE
        }else{
            requireView().findViewById<MaterialButton>(R.id.mbReintentarLectura).visibility = View.GONE
        }
    }

    private fun setEvents(){
        // The host is told about the close before the dialog dismisses itself.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            callback.onCloseDialog()
            dismiss()
        }
        // Retry only notifies the host and leaves the dialog open.
        requireView().findViewById<MaterialButton>(R.id.mbReintentarLectura).onDebouncedClick {
            callback.onReintenarClicked()
        }
    }
}
