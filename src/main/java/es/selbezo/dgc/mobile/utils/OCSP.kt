/*
 * Builds an OCSP request for one certificate, posts it over HTTP and reads back that certificate's
 * status. Every failure on the way surfaces as IOException, so callers handle one exception type.
 */
package es.selbezo.dgc.mobile.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.cert.X509Certificate
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cert.ocsp.BasicOCSPResp
import org.bouncycastle.cert.ocsp.CertificateID
import org.bouncycastle.cert.ocsp.CertificateStatus
import org.bouncycastle.cert.ocsp.OCSPReqBuilder
import org.bouncycastle.cert.ocsp.OCSPResp
import org.bouncycastle.cert.ocsp.UnknownStatus
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder

/**
 * Online certificate status check (RFC 6960) with BouncyCastle.
 */
object OCSP {

    /**
     * Asks the OCSP responder at [url] for the status of [certificate], issued by [issuer].
     * Returns CertificateStatus.GOOD (null), a RevokedStatus or an UnknownStatus; an answer that
     * does not cover the certificate counts as unknown. A failed connection or an unreadable
     * answer throws IOException.
     */
    @Throws(IOException::class)
    fun checkCertificateStatus(certificate: X509Certificate, issuer: X509Certificate, url: String): CertificateStatus? {
        try {
            // The certificate ID hashes the issuer's name and public key with SHA-1. Entries in
            // the answer are matched against this exact ID, so the hash algorithm is part of the
            // match.
            val digest = JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1)
            val id = CertificateID(digest, JcaX509CertificateHolder(issuer), certificate.serialNumber)
            val request = OCSPReqBuilder().addRequest(id).build().encoded

            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/ocsp-request")
            connection.setRequestProperty("Accept", "application/ocsp-response")
            connection.outputStream.use { it.write(request) }
            // Any code other than 200 ends the call here, before the body is read.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("OCSP responder answered HTTP ${connection.responseCode}")
            }
            val response = connection.inputStream.use { OCSPResp(it.readBytes()) }
            // SUCCESSFUL means only that the responder handled the request. The certificate's own
            // status is still read from the single responses below.
            if (response.status != OCSPResp.SUCCESSFUL) {
                throw IOException("OCSP responder answered status ${response.status}")
            }
            // A response of any other type makes this cast throw, and the catch below turns that
            // into an IOException.
            val basic = response.responseObject as BasicOCSPResp
            // When the answer holds several entries, the first whose ID equals the requested one
            // is used.
            val single = basic.responses.firstOrNull { it.certID == id } ?: return UnknownStatus()
            return single.certStatus
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
    }
}
