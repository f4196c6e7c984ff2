/*
 * IOException for timeouts, with a message defaulting to Spanish text.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

class TimeoutException(message: String = "Excepción de timeout") : IOException(message)
