/*
 * A full-screen dialog that hosts a WebView built in code, with JavaScript enabled and pages kept
 * inside the view by a plain WebViewClient. The page comes from the WebViewDialogData given to
 * setData. Its cookie string is split on ';' and each non-blank part is set for that URL before
 * loading. After the fragment is recreated, dialogData is unset, so only the URL saved in
 * onSaveInstanceState is reloaded, without cookies.
 */
package es.selbezo.dgc.mobile.ui.dialog.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

/**
 * Dialog that shows a page (legal texts, official date and time...) inside the app, with the app
 * session cookies set for its host.
 */
class WebViewDialogFragment : DialogFragment() {

    private var dialogData: WebViewDialogData? = null
    private var pageUrl: String? = null

    /**
     * Call before show(); the page is loaded when the view is created.
     */
    fun setData(data: WebViewDialogData) {
        this.dialogData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // The fresh data wins over saved state; pageUrl is kept either way so onSaveInstanceState
        // can store it.
        pageUrl = dialogData?.url ?: savedInstanceState?.getString(KEY_URL)
        dialogData?.let {
            if (it.cookiesAppMovil.isNotEmpty()) {
                // For example, "a=1; b=2;" yields "a=1" and "b=2" after trim; the blank part after
                // the last ';' is skipped.
                it.cookiesAppMovil.split(";").forEach { cookie ->
                    if (cookie.isNotBlank()) CookieManager.getInstance().setCookie(it.url, cookie.trim())
                }
            }
            webView.loadUrl(it.url)
        } ?: pageUrl?.let { webView.loadUrl(it) }
        return webView
    }

    override fun onStart() {
        super.onStart()
        // The window is resized here because it exists by onStart; this stretches the dialog to
        // the full screen width and height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pageUrl?.let { outState.putString(KEY_URL, it) }
    }

    companion object {
        private const val KEY_URL = "url"
    }
}
