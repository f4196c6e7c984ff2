/*
 * IOException for an unknown host, with a default Spanish message.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

class HostException(message: String = "Host desconocido") : IOException(message)
