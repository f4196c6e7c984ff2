// Stand-in for the device's key store (the "AndroidKeyStore" provider), which Robolectric lacks.
package es.selbezo.dgc.mobile.host

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's key store as the app's encrypted preferences use it: AES keys made under an alias
 * (from a `KeyGenParameterSpec`) and read back by it, kept while the process lives. The keys stay
 * in this process; the user-authentication requirement of a key is not enforced here (the app asks
 * for the unlock itself before it reads the store).
 */
class DeviceKeyStore : Provider("AndroidKeyStore", 1.0, "device key store") {

    /**
     * Maps the provider's two services to the nested classes by class name, so a key store asked
     * for by the name "AndroidKeyStore", and AES key generation asked for from this provider, are
     * created from them.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeys::class.java.name)
    }

    companion object {
        /**
         * Shared by every Store and AesKeys instance and never cleared, so keys outlive launches
         * within the process. It is synchronized so calls from several threads do not corrupt it,
         * and aliases list in the order they were first added.
         */
        private val keys = Collections.synchronizedMap(LinkedHashMap<String, SecretKey>())

        /** Puts the key store on the device, once per process. */
        fun install() {
            // Returns at once when this class is already installed, so launch can call it every
            // time; any other provider under the same name is removed first so this one answers.
            if (Security.getProvider("AndroidKeyStore")?.javaClass == DeviceKeyStore::class.java) return
            Security.removeProvider("AndroidKeyStore")
            // addProvider appends at the lowest priority; requests that name the provider still
            // reach it.
            Security.addProvider(DeviceKeyStore())
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("wrapped keys")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates")
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later changes do not disturb a running enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written or read: keys live only in the map, so store and load succeed without
         * doing anything.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an AES key of the spec's size under the spec's alias. */
    class AesKeys : KeyGeneratorSpi() {
        private var alias = ""
        private var bits = 256

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The alias and size are read by reflection from whatever spec is passed; a spec
            // without these getters throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A size of 0 or below counts as unset and gives 256 bits.
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }
}
