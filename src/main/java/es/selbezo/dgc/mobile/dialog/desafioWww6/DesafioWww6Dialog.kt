/*
 * Shows a login-challenge dialog whose labels come from IdiomaUtils in the chosen language and
 * whose NIF, code and PIN fields are pre-filled from DesafioWww6DialogData. Button presses go back
 * to the caller through DesafioDialogInterface. onCreate sets the layout, fills the texts, wires
 * the listeners and then decides whether the SMS retry button appears at once, after sixty
 * seconds, or not at all. The delayed case uses a Timer kept in timerSms so that onStop can cancel
 * it. That Timer task runs off the UI thread and reaches the views only through activity, so
 * nothing happens if activity is null.
 */
package es.selbezo.dgc.mobile.dialog.desafioWww6

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import java.util.Timer
import java.util.TimerTask

class DesafioWww6Dialog(private val dataWww6: DesafioWww6DialogData, private val dialogInterface: DesafioDialogInterface, context: Context,  private val activity: FragmentActivity?, var idioma: String):
    Dialog(context){

    interface DesafioDialogInterface{
        fun onConfirmClicked()
        fun onRetrySmsClicked()
        fun onRetrySmsShowed()
    }

    private val idiomaUtils = IdiomaUtils()

    /**
     * Stays null until onCreate runs, which is why onStop uses a safe call.
     */
    private var timerSms: Timer? = null

    override fun onStop() {
        super.onStop()
        timerSms?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_desafio_www6)
        // Makes the dialog full screen width, while its height follows the content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
        rellenarTextos(idioma, dataWww6.nif, dataWww6.pin, dataWww6.codigo)
        setEvents()


        val timer = Timer()
        timerSms = timer

        // There are three cases. If SMS was not pressed and mostrarSmsButton is true, the button
        // shows now. If SMS was not pressed and the flag is false, the button shows after 60000
        // ms. If SMS was already pressed, nothing is scheduled and the layout's own visibility is
        // kept.
        if(!dataWww6.enviarSmsSeHaPulsado && dataWww6.mostrarSmsButton){
            findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).visibility = View.VISIBLE
        } else if(!dataWww6.enviarSmsSeHaPulsado && !dataWww6.mostrarSmsButton) {
            // Show the SMS retry button after a minute unless it has been pressed meanwhile
            timer.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        // Checked again on the UI thread because the flag or the dialog's showing
                        // state may have changed during the minute.
                        if(dataWww6.enviarSmsSeHaPulsado || !isShowing)
                            return@runOnUiThread

                        if (findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms) == null)
                            return@runOnUiThread

                        findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).visibility =
                            View.VISIBLE
                        // Fires only on the delayed path; the immediate branch above does not call
                        // it.
                        dialogInterface.onRetrySmsShowed()
                    }
                }
            }, 60000)
        }
    }

    private fun setEvents(){
        // Adds AllCaps to the filters the field already has instead of replacing them, so typing
        // "ab1" yields "AB1".
        findViewById<TextInputEditText>(R.id.tietPin).filters =
            findViewById<TextInputEditText>(R.id.tietPin).filters + InputFilter.AllCaps()

        findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view : View) {
                // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout
                // does not shift. This listener does not set enviarSmsSeHaPulsado.
                findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).visibility = View.INVISIBLE
                dialogInterface.onRetrySmsClicked()
            }
        })

        findViewById<MaterialButton>(R.id.mbContinue).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                dialogInterface.onConfirmClicked()
            }
        })

    }

    private fun rellenarTextos(idioma : String, nif : String, pin : String, codigo : String){
        findViewById<ImageView>(R.id.ivLogoClave).contentDescription = idiomaUtils.getLogoClave(idioma)
        findViewById<TextView>(R.id.tvAccedaAppClave).text = idiomaUtils.getAccedaAppClave(idioma)
        //NIF
        findViewById<TextInputLayout>(R.id.tilNif).hint = idiomaUtils.getNif(idioma)
        // Clears any leftover error message and end icon before the field is shown.
        findViewById<TextInputLayout>(R.id.tilNif).error = null
        findViewById<TextInputLayout>(R.id.tilNif).endIconMode = TextInputLayout.END_ICON_NONE
        // An empty NIF leaves the field as the layout defines it.
        if(nif != "")
            findViewById<TextInputEditText>(R.id.tietNifWww6).setText(nif)
        //Codigo verificacion
        findViewById<TextInputLayout>(R.id.tilCodigo).hint = idiomaUtils.getCodigo(idioma)
        findViewById<TextInputLayout>(R.id.tilCodigo).error = null
        findViewById<TextInputLayout>(R.id.tilCodigo).endIconMode = TextInputLayout.END_ICON_NONE
        if(codigo != "")
            findViewById<TextInputEditText>(R.id.tietCodigo).setText(codigo)
        //PIN
        findViewById<TextInputLayout>(R.id.tilPin).hint = idiomaUtils.getPin(idioma)
        if(nif != "")
            findViewById<TextInputEditText>(R.id.tietPin).setText(pin)

        findViewById<MaterialButton>(R.id.mbContinue).text = idiomaUtils.getContinuar(idioma)
        findViewById<MaterialButton>(R.id.mbReintentarEnvioPorSms).text = idiomaUtils.getReintentarEnvioPinSms(idioma)
        findViewById<TextView>(R.id.tvTituloDialogo).text = idiomaUtils.getAccesoALaGestion(idioma)
    }

}
