// Stand-in for the DNIeDroid electronic ID card library (not served by any registry): TLS sockets
// that authenticate the client with the card's key.
package es.gob.fnmt.dniedroid.net.ssl

import android.app.Activity
import es.gob.fnmt.dniedroid.gui.PasswordUI
import es.gob.fnmt.dniedroid.policy.KeyManagerPolicy
import java.net.Socket
import java.security.KeyStore
import java.security.Principal
import java.security.PrivateKey
import java.security.Provider
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager

object DNIeSSLSocketFactory {

    /**
     * Sockets of [protocol] from [provider] that trust [trustStore] and offer the keys of
     * [keyStore] that [policy] allows; the PIN is asked (in [activity]) when the key is first used.
     */
    fun getInstance(
        keyStore: KeyStore, trustStore: KeyStore, policy: KeyManagerPolicy, protocol: String, provider: Provider, activity: Activity
    ): SSLSocketFactory {
        PasswordUI.setAppContext(activity)
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trustStore) }
        return SSLContext.getInstance(protocol, provider).apply {
            init(arrayOf(CardKeyManager(keyStore, policy.aliases.filter { keyStore.isKeyEntry(it) })), trust.trustManagers, null)
        }.socketFactory
    }

    private class CardKeyManager(private val keyStore: KeyStore, private val aliases: List<String>) : X509ExtendedKeyManager() {

        override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?) = aliases.toTypedArray()

        override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?) = aliases.firstOrNull()

        override fun chooseEngineClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, engine: SSLEngine?) =
            aliases.firstOrNull()

        override fun getCertificateChain(alias: String): Array<X509Certificate>? =
            keyStore.getCertificateChain(alias)?.map { it as X509Certificate }?.toTypedArray()

        override fun getPrivateKey(alias: String) = keyStore.getKey(alias, null) as PrivateKey?

        override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null

        override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null
    }
}
