package es.selbezo.dgc.mobile.ui.main

import android.util.Log
import android.view.View
import android.widget.ImageView

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.model.ToolbarModel

class UpdateToolbarBackClickAction(
    private val model: ToolbarModel,
    private val activity: MainActivity
) : (View) -> Unit {

    /*
     * Delega la pulsación de atrás en el callback de la toolbar, pasando el botón ivBack.
     */
    override fun invoke(view: View) {
        Log.e("hola", "hola1")

        // ivBack is looked up on every tap, and the model's callback receives that view.
        this.model.backCallback?.onClick(this.activity.findViewById<ImageView>(R.id.ivBack))
    }
}
