/*
 * Shows a configurable dialog with a title, optional body text, up to four buttons and a register
 * message, each hidden or left unshown when its text is empty. The host calls setData and
 * setCallback before the view is created. onViewCreated then fills the views from the stored
 * fields, wires the four buttons to the callback and the close icon to dismiss, and widens the
 * window to full width. Texts are read only once, so later setData calls do not change an already
 * shown dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class AccessDialogFrgament: DialogFragment() {

    private val idiomaUtils = IdiomaUtils()
    private var button1Text: String? = null
    private var button2Text: String? = null
    private var button3Text: String? = null
    private var button4Text: String? = null
    private var buttonRegisterClaveText: String? = null
    /**
     * Must be set through setCallback before any button is tapped, because a tap reading an
     * uninitialised lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IAccesDialogCallback
    private var textoDialogo: String? = null
    private var title = ""
    private var tvRegisterClaveText: String? = null

    private var idioma = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_access, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Texts are filled before click handlers are attached, and both steps read fields that
        // setData must already have stored; values stored after this point are not shown.
        loadData()
        setEvents()

        // Runs after the view exists so the dialog window is available. The double bang throws if
        // the fragment is not shown as a dialog. The width matches the parent while the height
        // follows the content.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setCallback(callback: IAccesDialogCallback) {
        this.callback = callback
    }

    /**
     * Nulls become empty strings so the != "" checks in rellenarTextos hide the matching element.
     * For example, button3Text = null is stored as "", and mbButton3 is set to GONE.
     */
    fun setData(data: AccessDialogData) {
        this.idioma = data.idioma
        this.title = data.title
        this.textoDialogo = data.textoDialogo ?: ""
        this.button1Text = data.button1Text ?: ""
        this.button2Text = data.button2Text ?: ""
        this.button3Text = data.button3Text ?: ""
        this.button4Text = data.button4Text ?: ""
        this.buttonRegisterClaveText = data.buttonRegisterClaveText ?: ""
        this.tvRegisterClaveText = data.tvRegisterClaveText ?: ""
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos(){
         requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
         requireView().findViewById<TextView>(R.id.tvTitle).text = title
         // The body text is only ever made visible here, so with an empty value its visibility
         // stays as inflated from the layout.
         if(textoDialogo != ""){
             requireView().findViewById<TextView>(R.id.tvContentDialogoAcceso).visibility = View.VISIBLE
             requireView().findViewById<TextView>(R.id.tvContentDialogoAcceso).text = textoDialogo
         }
        if(button1Text != ""){
            requireView().findViewById<MaterialButton>(R.id.mbButton1).text = button1Text
            requireView().findViewById<MaterialButton>(R.id.mbButton1).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<MaterialButton>(R.id.mbButton1).visibility = View.GONE
        }

        if(button2Text != ""){
            requireView().findViewById<MaterialButton>(R.id.mbButton2).text = button2Text
            requireView().findViewById<MaterialButton>(R.id.mbButton2).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<MaterialButton>(R.id.mbButton2).visibility = View.GONE
        }

        if(button3Text != ""){
            requireView().findViewById<MaterialButton>(R.id.mbButton3).text = button3Text
            requireView().findViewById<MaterialButton>(R.id.mbButton3).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<MaterialButton>(R.id.mbButton3).visibility = View.GONE
        }

        if(button4Text != ""){
            requireView().findViewById<MaterialButton>(R.id.mbButton4).text = button4Text
            requireView().findViewById<MaterialButton>(R.id.mbButton4).visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<MaterialButton>(R.id.mbButton4).visibility = View.GONE
        }

        // The visibility of tvMessageRegisterClave is decided by buttonRegisterClaveText, while
        // the text shown comes from tvRegisterClaveText.
        if(buttonRegisterClaveText != ""){
            requireView().findViewById<TextView>(R.id.tvMessageRegisterClave)
                .text = tvRegisterClaveText
            requireView().findViewById<TextView>(R.id.tvMessageRegisterClave)
                .visibility = View.VISIBLE
        }
        else{
            requireView().findViewById<TextView>(R.id.tvMessageRegisterClave)
                .visibility = View.GONE
        }
    }

    /**
     * Each button forwards to the callback method with the same number. The close icon only
     * dismisses and sends nothing to the callback. Buttons set to GONE keep their listeners but
     * cannot be tapped.
     */
    private fun setEvents() {
        requireView().findViewById<MaterialButton>(R.id.mbButton1).onDebouncedClick {
            callback.onButton1Clicked()
        }
        requireView().findViewById<MaterialButton>(R.id.mbButton2).onDebouncedClick {
            callback.onButton2Clicked()
        }
        requireView().findViewById<MaterialButton>(R.id.mbButton3).onDebouncedClick {
           callback.onButton3Clicked()
        }
        requireView().findViewById<MaterialButton>(R.id.mbButton4).onDebouncedClick {
            callback.onButton4Clicked()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
    }
}
