// Stand-in for the jmulticard electronic ID card library (not served by any registry): the security
// provider whose "DNIeKS" key store reads the card on an NFC tag, opened with its CAN.
package es.gob.jmulticard.jse.provider

import android.nfc.Tag
import es.gob.fnmt.dniedroid.gui.PasswordUI
import es.gob.jmulticard.jse.provider.exception.IOCardException
import es.gob.jmulticard.jse.provider.exception.InvalidCanException
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Registers the DNIeKS key store. In this stub, loading it only looks up the DnieCard that
 * DnieCard.insert put under the NFC tag's id, and succeeds only if the first entry of pins equals
 * that card's CAN. The real library instead uses the CAN to open a secure channel with the
 * physical card over NFC. Likewise, the PIN is only compared with the card's stored string here,
 * and each wrong answer lowers its in-memory pinRetries.
 */
class DnieProvider : Provider("DNIeJCAProvider", 1.0, "Electronic ID card key store (stand-in)") {

    init {
        put("KeyStore.DNIeKS", DnieKeyStore::class.java.name)
    }

    /** Whether the card channel is ciphered; kept as set. */
    var cipherState = true
        private set

    fun setCipherState(state: Boolean) {
        cipherState = state
    }
}

class DataGroup1(val optData: String, val name: String, val surname: String)

class MrtdCardInfo(val dataGroup1: DataGroup1)

/** What opens the card on [tag]: its CAN first in [pins]. Once loaded, [mrtdCardInfo] holds the holder data. */
class DnieLoadParameter private constructor(val pins: Array<String>, val tag: Tag) : KeyStore.LoadStoreParameter {

    lateinit var mrtdCardInfo: MrtdCardInfo
        internal set

    override fun getProtectionParameter(): KeyStore.ProtectionParameter? = null

    class Builder internal constructor(private val pins: Array<String>, private val tag: Tag) {
        fun build() = DnieLoadParameter(pins, tag)
    }

    companion object {
        @JvmStatic
        fun getBuilder(pins: Array<String>, tag: Tag) = Builder(pins, tag)
    }
}

/** The card's one key entry; the private key needs the PIN, asked through PasswordUI's dialog. */
class DnieKeyStore : KeyStoreSpi() {

    private var card: DnieCard? = null

    override fun engineLoad(param: KeyStore.LoadStoreParameter?) {
        val load = param as? DnieLoadParameter ?: throw IllegalArgumentException("A DnieLoadParameter is needed")
        val found = DnieCard.on(load.tag.id) ?: throw IOCardException("No card on the reader")
        if (load.pins.firstOrNull() != found.can) throw InvalidCanException("The CAN does not open the card")
        load.mrtdCardInfo = MrtdCardInfo(DataGroup1(found.nif, found.name, found.surname))
        card = found
    }

    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        throw UnsupportedOperationException("The card is loaded with a DnieLoadParameter")
    }

    override fun engineGetKey(alias: String, password: CharArray?): Key? {
        val card = card?.takeIf { alias == ALIAS } ?: return null
        var given = password?.takeIf { it.isNotEmpty() }
            ?: PasswordUI.passwordDialog?.showPasswordDialog(-1)
            ?: throw UnrecoverableKeyException("No PIN dialog set")
        while (true) {
            if (card.pinRetries <= 0) throw UnrecoverableKeyException("The PIN is blocked")
            if (given.isEmpty()) throw UnrecoverableKeyException("PIN entry cancelled")
            if (String(given) == card.pin) return card.keyPair.private
            card.pinRetries--
            if (card.pinRetries <= 0) throw UnrecoverableKeyException("The PIN is blocked")
            given = PasswordUI.passwordDialog?.showPasswordDialog(card.pinRetries)
                ?: throw UnrecoverableKeyException("Wrong PIN")
        }
    }

    /** An X509Certificate[] at run time, as a card's chain is (callers cast it so). */
    @Suppress("UNCHECKED_CAST")
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
        card?.takeIf { alias == ALIAS }?.let { arrayOf(it.certificate) as Array<Certificate> }

    override fun engineGetCertificate(alias: String): Certificate? = card?.takeIf { alias == ALIAS }?.certificate

    override fun engineGetCreationDate(alias: String): Date? = card?.takeIf { alias == ALIAS }?.certificate?.notBefore

    override fun engineAliases(): Enumeration<String> = Collections.enumeration(listOfNotNull(card?.let { ALIAS }))

    override fun engineContainsAlias(alias: String) = card != null && alias == ALIAS

    override fun engineSize() = if (card != null) 1 else 0

    override fun engineIsKeyEntry(alias: String) = engineContainsAlias(alias)

    override fun engineIsCertificateEntry(alias: String) = false

    override fun engineGetCertificateAlias(cert: Certificate): String? = card?.takeIf { it.certificate == cert }?.let { ALIAS }

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = readOnly()

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = readOnly()

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = readOnly()

    override fun engineDeleteEntry(alias: String) = readOnly()

    override fun engineStore(stream: OutputStream?, password: CharArray?) = readOnly()

    private fun readOnly(): Nothing = throw UnsupportedOperationException("The card is read-only")

    private companion object {
        const val ALIAS = "CertAutenticacion"
    }
}
