/*
 * Closes the given in-memory certificate stream from a suspending context.
 */
package es.selbezo.dgc.mobile.ui.main

import java.io.ByteArrayInputStream

suspend fun closeCertificateStream(certificateFileStream: ByteArrayInputStream) {
    certificateFileStream.close()
}
