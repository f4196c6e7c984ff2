// Stand-in for the DNIeDroid electronic ID card library (not served by any registry): where the app
// hands the card its PIN dialog.
package es.gob.fnmt.dniedroid.gui

import android.app.Activity
import es.gob.jmulticard.ui.passwordcallback.DialogUIHandler

object PasswordUI {

    var passwordDialog: DialogUIHandler? = null
        private set

    var appContext: Activity? = null
        private set

    fun setPasswordDialog(dialog: DialogUIHandler) {
        passwordDialog = dialog
    }

    fun setAppContext(activity: Activity) {
        appContext = activity
    }
}
