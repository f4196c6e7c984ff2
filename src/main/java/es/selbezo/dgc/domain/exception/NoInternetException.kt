/*
 * IOException for missing internet connectivity, with a default Spanish message.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

class NoInternetException(message: String = "No hay conexión con internet") : IOException(message)
