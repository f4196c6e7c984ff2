/*
 * Immutable, Java-serializable holder of one string; compares by identity, not value.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestObtenerClaveMovilQRModel(val cookies: String) : Serializable
