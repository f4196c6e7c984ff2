// Stand-in for the jmulticard electronic ID card library (not served by any registry): the card
// itself, a device no test host has. A card is "on the reader" for an NFC tag id once inserted.
package es.gob.jmulticard.jse.provider

import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.X509Certificate
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * An ID card: [can] opens it, [pin] unlocks its key (blocked after [pinRetries] failures), and it
 * holds the holder's [nif], [name] and [surname] and an authentication certificate for them, valid
 * for [validDays] days from now (negative: already expired).
 */
class DnieCard(
    val can: String,
    val pin: String,
    val nif: String,
    val name: String,
    val surname: String,
    validDays: Int = 365,
    var pinRetries: Int = 3
) {
    val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    val certificate: X509Certificate = run {
        val now = System.currentTimeMillis()
        val day = 24L * 60 * 60 * 1000
        val subject = X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.C, "ES")
            .addRDN(BCStyle.SERIALNUMBER, nif).addRDN(BCStyle.SURNAME, surname).addRDN(BCStyle.GIVENNAME, name)
            .addRDN(BCStyle.CN, "$surname, $name (AUTENTICACIÓN)").build()
        val notAfter = now + validDays * day
        val builder = JcaX509v3CertificateBuilder(
            subject, BigInteger.valueOf(now), Date(minOf(now, notAfter) - day), Date(notAfter), subject, keyPair.public
        )
        JcaX509CertificateConverter().getCertificate(
            builder.build(JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private))
        )
    }

    companion object {
        private val onReader = ConcurrentHashMap<String, DnieCard>()

        fun insert(tagId: ByteArray, card: DnieCard) {
            onReader[key(tagId)] = card
        }

        fun remove(tagId: ByteArray) {
            onReader.remove(key(tagId))
        }

        internal fun on(tagId: ByteArray?): DnieCard? = tagId?.let { onReader[key(it)] }

        private fun key(tagId: ByteArray) = tagId.joinToString("") { "%02x".format(it) }
    }
}
