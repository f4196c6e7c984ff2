/*
 * Two entry points feed the same private build. The plain client gets only the given interceptors.
 * The certificate client also sets up an SSL socket factory for client-certificate TLS, taken from
 * a PKCS12 key store or from the electronic ID's own factory. build adds the caller's interceptors
 * in order and, when aeat.server is set, adds one more that reroutes the agency's hosts.
 */
package es.selbezo.dgc.data.net

import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.nio.charset.Charset
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Builds the repository's OkHttp clients with its interceptors, in order: the plain client, and the
 * one that presents the user's certificate (a software .p12 or the electronic ID card) to the
 * server, which is checked against the system's trusted authorities.
 */
class SecuredHttpClient {

    fun getOkHttpClient(vararg interceptors: Interceptor): OkHttpClient = build(interceptors)

    fun getCustomUnsafeOkHttpClient(
        vararg interceptors: Interceptor,
        certificadoSoftware: CertificadoSoftwareModel?,
        certificadoNfc: CertificadoNfcModel?,
        isCertificateSoftware: Boolean
    ): OkHttpClient = build(interceptors) {
        // Initialising with a null KeyStore gives the platform's default trust manager, which
        // checks the server in both branches.
        val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
        // isCertificateSoftware picks the source: true requires certificadoSoftware, and false
        // requires certificadoNfc with a socket factory; otherwise !! throws NullPointerException.
        val socketFactory = if (isCertificateSoftware) {
            // The .p12 is kept as text, one character per byte (as the web view reads it).
            val password = certificadoSoftware!!.password.toCharArray()
            val keyStore = KeyStore.getInstance("PKCS12")
            // Turns the text back into bytes with the same single-byte charset, then opens the
            // store with the certificate's password.
            keyStore.load(certificadoSoftware.certificado.toByteArray(Charset.forName("Cp1252")).inputStream(), password)
            // The same password unlocks the private key inside the store.
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, password) }.keyManagers
            SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(trustManager), null) }.socketFactory
        } else {
            certificadoNfc!!.dnieSSLSocketFactory!!
        }
        // OkHttp takes the trust manager together with the custom socket factory.
        sslSocketFactory(socketFactory, trustManager)
    }

    /**
     * With the system property aeat.server (e.g. http://127.0.0.1:8765) every request to the tax
     * agency's hosts goes to that server as <server>/<host><path>?<query>, over plain http: no TLS,
     * so no certificate is set up.
     */
    private fun build(interceptors: Array<out Interceptor>, tls: OkHttpClient.Builder.() -> Unit = {}): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The caller's interceptors keep their order and run before the rerouting one, so they see
        // each request's original address.
        interceptors.forEach { builder.addInterceptor(it) }
        // Read on every build, so a client built before the property is set goes to the real
        // hosts; without the property the tls block is applied.
        val server = System.getProperty("aeat.server") ?: return builder.apply(tls).build()
        return builder.addInterceptor { chain ->
            val url = chain.request().url
            // Hosts outside the agency's domains pass through unchanged. For the others, the
            // encoded path and query are kept: host h with path /p and query q=1 goes to
            // <server>/h/p?q=1, and a request without a query gets no '?'.
            if (!url.host.endsWith("agenciatributaria.gob.es") && !url.host.endsWith("agenciatributaria.es")) chain.proceed(chain.request())
            else chain.proceed(chain.request().newBuilder()
                .url("$server/${url.host}${url.encodedPath}${url.encodedQuery?.let { "?$it" } ?: ""}").build())
        }.build()
    }
}
