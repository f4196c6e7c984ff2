/*
 * Carries a codigo and pin with two cookie strings; the cookie properties are var, so they can be
 * replaced after construction.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestValidaPinAdicionalesModel(val codigo: String,
                                       val pin: String,
                                       var cookiesWww12Conyuge: String,
                                       var cookiesIdsAdicionales: String) : Serializable
