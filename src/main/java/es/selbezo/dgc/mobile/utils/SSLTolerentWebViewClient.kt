/*
 * When the WebView reports a certificate error, the load is held until the user answers a dialog
 * that cannot be dismissed, worded in the activity's current language and showing the failing URL.
 * Continuing lets the load go on; cancelling stops it and hides the activity's spinner.
 */
package es.selbezo.dgc.mobile.utils

import android.content.DialogInterface
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.ui.main.MainActivity

/**
 * WebViewClient that does not silently drop a page whose server certificate fails: it asks the
 * user, in the app language, whether to continue to that page or cancel the load.
 */
open class SSLTolerentWebViewClient(private val activity: MainActivity) : WebViewClient() {

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The language is read on every error, so a language changed after this client was made is
        // still used.
        val idioma = activity.getIdioma()
        val idiomaUtils = IdiomaUtils()
        DialogManager().getBasicDialogNotCancelable(
            idiomaUtils.getAvisoSeguridad(idioma),
            error.url,
            idiomaUtils.getContinuar(idioma),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // The WebView waits for this answer: the load stays paused until proceed or cancel
                // is called on the handler.
                handler.proceed()
            },
            negativeButtonText = idiomaUtils.getCancelar(idioma),
            negativeListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                handler.cancel()
                activity.hideSpinner()
            },
            context = activity
        ).show()
    }
}
