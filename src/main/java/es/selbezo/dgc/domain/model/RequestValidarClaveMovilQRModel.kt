/*
 * Read-only, serializable holder of a Clave Movil token, a registration timestamp string and
 * cookies.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestValidarClaveMovilQRModel (val tokenClaveMovil: String,
                                  val timestampAlta: String,
                                  val cookies: String) : Serializable
