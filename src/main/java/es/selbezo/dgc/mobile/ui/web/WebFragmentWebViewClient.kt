/*
 * Drives a WebFragment's WebView through each page load. It shows and hides the MainActivity
 * spinner around page loads and copies session cookies into the fragment's view model and web
 * state after each page. It also decides whether a finished URL may stay in the WebView and
 * supplies client certificates for TLS authentication. Most state lives on the fragment
 * (errorSslCertificate, webState, the stored cookie sets and the key material), so
 * onReceivedError, onPageStarted and onReceivedClientCertRequest cooperate through those fields.
 * URL routing decisions are delegated to the fragment's manageUrl and mustBeLoadedInWebView.
 */
package es.selbezo.dgc.mobile.ui.web

import android.graphics.Bitmap
import android.webkit.ClientCertRequest
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.SSLTolerentWebViewClient

/**
 * Both the constructor and the spinner calls cast the activity to MainActivity, so it must be one.
 * Any other FragmentActivity fails with ClassCastException.
 */
class WebFragmentWebViewClient(private val activity: FragmentActivity, private val fragment: WebFragment) :
    SSLTolerentWebViewClient(activity as MainActivity) {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The spinner stays hidden while the fragment is flagged for a client-certificate failure;
        // onReceivedError sets and clears that flag.
        if (!fragment.errorSslCertificate)
            (activity as MainActivity).showSpinner()
        fragment.vm.updateStateData(url)
        // Called on every page start, after the view model has been given the new URL.
        this@WebFragmentWebViewClient.fragment.saveWebBackForwardState()
    }

    override fun onPageFinished(view: WebView, url: String) {
        // getCookie returns null when no cookies exist for the URL. In that case all cookie
        // handling is skipped and only the spinner and routing logic below run.
        val cookies = fragment.cookiesManager.getCookie(url)
        cookies?.let {
            // The cookie header is split on "; ", so "JSESSIONID=abc; RepreH=x" yields
            // "JSESSIONID=abc" and "RepreH=x". A cookie that matches several checks is handled by
            // each of them.
            it.split("; ").forEach { cookie ->
                // JSESSIONID
                if (cookie.contains("JSESSIONID")) {
                    // The substring runs from the name to the end, so "JSESSIONID=abc" stays
                    // whole. If the name appears inside another cookie's value, only the text from
                    // the name onward is kept. The view model gets this slice, while webState
                    // keeps the full cookie.
                    val jSessionId =
                        cookie.substring(cookie.indexOf("JSESSIONID"), cookie.length)
                    fragment.vm.updateStateJsessionId(jSessionId)
                    // webState must be non-null by the time a page finishes; otherwise the !!
                    // throws.
                    fragment.webState!!.jSessionId = cookie
                }
                // RepreH
                if (cookie.contains("RepreH")) {
                    val repreH = cookie.substring(cookie.indexOf("RepreH"), cookie.length)
                    fragment.vm.updateStateRepreH(repreH)
                    fragment.webState!!.repreH = cookie
                }
                // IDSADICIONALES
                if (cookie.contains("idsadicionales", ignoreCase = true)) {
                    val idsadicionales =
                        cookie.substring(cookie.indexOf("idsadicionales", ignoreCase = true), cookie.length)
                    fragment.vm.updateIdsAdicionales(idsadicionales)
                    fragment.webState!!.idsAdicionales = cookie
                }
                when {
                    // WWW-6
                    cookie.split("=")[0] == "pin24H" -> {
                        val cookieSaved =
                            CookiesUtils.extraerValorCookie(fragment.cookiesWww6, "pin24H")
                        // The view model is told only when the full cookie text differs from what
                        // extraerValorCookie finds for that name in the fragment's stored set.
                        // Reloading a page with an unchanged cookie therefore triggers no update.
                        if (cookie != cookieSaved) {
                            fragment.vm.updateCookiesWww6(
                                fragment.cookiesWww6,
                                cookieSaved,
                                cookie,
                                fragment.activeUser
                            )
                        }
                    }
                    // Each pair of branches shares a stored set and an update method: pin24H and
                    // pin24V use cookiesWww6, REFRENTA and REFRENTAV use cookiesWww9, and WWW12
                    // and WWW12V use cookiesWww12.
                    cookie.split("=")[0] == "pin24V" -> {
                        val cookieSaved =
                            CookiesUtils.extraerValorCookie(fragment.cookiesWww6, "pin24V")
                        if (cookie != cookieSaved) {
                            fragment.vm.updateCookiesWww6(
                                fragment.cookiesWww6,
                                cookieSaved,
                                cookie,
                                fragment.activeUser
                            )
                        }
                    }
                    // WWW-9
                    cookie.split("=")[0] == "REFRENTA" -> {
                        val cookieSaved =
                            CookiesUtils.extraerValorCookie(fragment.cookiesWww9, "REFRENTA")
                        if (cookie != cookieSaved) {
                            fragment.vm.updateCookiesWww9(
                                fragment.cookiesWww9,
                                cookieSaved,
                                cookie,
                                fragment.activeUser
                            )
                        }
                    }
                    cookie.split("=")[0] == "REFRENTAV" -> {
                        val cookieSaved =
                            CookiesUtils.extraerValorCookie(fragment.cookiesWww9, "REFRENTAV")
                        if (cookie != cookieSaved) {
                            fragment.vm.updateCookiesWww9(
                                fragment.cookiesWww9,
                                cookieSaved,
                                cookie,
                                fragment.activeUser
                            )
                        }
                    }
                    // WWW-12
                    cookie.split("=")[0] == "WWW12" -> {
                        val cookieSaved =
                            CookiesUtils.extraerValorCookie(fragment.cookiesWww12, "WWW12")
                        if (cookie != cookieSaved) {
                            fragment.vm.updateCookiesWww12(
                                fragment.cookiesWww12,
                                cookieSaved,
                                cookie,
                                fragment.activeUser
                            )
                        }
                    }
                    cookie.split("=")[0] == "WWW12V" -> {
                        val cookieSaved =
                            CookiesUtils.extraerValorCookie(fragment.cookiesWww12, "WWW12V")
                        if (cookie != cookieSaved) {
                            fragment.vm.updateCookiesWww12(
                                fragment.cookiesWww12,
                                cookieSaved,
                                cookie,
                                fragment.activeUser
                            )
                        }
                    }
                }
            }
        }

        // The spinner is hidden on every finish, including about:blank and pages that the code
        // below then leaves.
        super.onPageFinished(view, url)
        (activity as MainActivity).hideSpinner()

        // about:blank is exempt from the routing check, so loading a blank page never triggers a
        // back navigation.
        if (url != "about:blank") {

            // A URL that must not stay in the WebView is undone. The WebView steps back if it has
            // history; otherwise the fragment's activity handles a back press.
            if (fragment.mustBeLoadedInWebView(url)) {
                // La URL se queda en el WebView, no hacemos nada.
            } else {
                if (view.canGoBack()) {
                    view.goBack()
                } else {
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }


    /**
     * The spinner is hidden for any error. Only the client-auth signature failure with code -1,
     * while a software or NFC certificate is configured, is routed to the fragment. All other
     * errors clear the flag and get the base client's handling. Because of the !!, a null error
     * throws.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        (activity as MainActivity).hideSpinner()

        // Obligación de autenticación con certificado
        if (error!!.description == "net::ERR_SSL_CLIENT_AUTH_SIGNATURE_FAILED" &&
            error.errorCode == -1 &&
            (BaseActivity.isCertificadoNfcWeb() || BaseActivity.certificadoSoftware != null)
        ) {
            // Setting the flag before the fragment's recovery keeps onPageStarted from showing the
            // spinner during any reload that the recovery starts.
            fragment.errorSslCertificate = true
            this@WebFragmentWebViewClient.fragment.doActionsWhenErrorSslCertificate(view, request)
        } else {
            // Clearing the flag here means any other error re-enables the spinner for later loads.
            fragment.errorSslCertificate = false

            super.onReceivedError(view, request, error)
        }
    }

    /**
     * Both overloads defer to manageUrl. A true result stops the WebView from loading the URL
     * itself; false lets it load. This overload covers API levels that call the string variant.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return this@WebFragmentWebViewClient.fragment.manageUrl(url, view)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // Only the URL is used; other request details such as method or headers are ignored.
        val newUrl = request.url.toString()
        return this@WebFragmentWebViewClient.fragment.manageUrl(newUrl, view)
    }

    /**
     * Loading happens only while the key or the chain is still unset, so later requests reuse what
     * was loaded. A software certificate is chosen before the NFC one.
     */
    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        if (fragment.mCertificates == null || fragment.mPrivateKey == null) {
            if (BaseActivity.certificadoSoftware != null) {
                this@WebFragmentWebViewClient.fragment.loadCertificateSoftware()
            } else {
                if (BaseActivity.isCertificadoNfcWeb()) {
                    this@WebFragmentWebViewClient.fragment.loadCertificateNFC()
                }
            }
        }
        // proceed is always called, with whatever key and chain the fragment holds after the
        // loading step.
        request.proceed(fragment.mPrivateKey, fragment.mCertificates)
    }
}
