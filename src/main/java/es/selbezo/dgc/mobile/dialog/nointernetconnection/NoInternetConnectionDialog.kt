/*
 * Shows a dialog whose title, message and button label come from a NoInternetConnectionDialogData,
 * and passes the button tap to a NoInternetConnectionDialogInterface. The views are filled in
 * onCreate, once the layout has been set.
 */
package es.selbezo.dgc.mobile.dialog.nointernetconnection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class NoInternetConnectionDialog(
    private val data: NoInternetConnectionDialogData,
    private val dialogInterface: NoInternetConnectionDialogInterface,
    context: Context,
    var idioma: String
) :
    Dialog(context) {

    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the findViewById calls below, because they look up views in this
        // layout.
        setContentView(R.layout.dialog_no_internet_conection)
        findViewById<TextView>(R.id.tvDialogNoInternetConnectionTitle).text = data.title
        findViewById<TextView>(R.id.tvDialogNoInternetConnectionMessage).text = data.message
        findViewById<MaterialButton>(R.id.mbDialogNoInternetConnection).text = data.accept
        // The click does not dismiss the dialog here, so the listener must do that if it is
        // needed.
        findViewById<MaterialButton>(R.id.mbDialogNoInternetConnection).setOnClickListener {
            dialogInterface.onConfirmClicked()
        }

    }

    interface NoInternetConnectionDialogInterface {
        fun onConfirmClicked()
    }


}
