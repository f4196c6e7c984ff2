/*
 * Plain Serializable class, not a data class, so two instances are equal only when identical.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class UrlModel(val ejercicio: String?, val url: String?) : Serializable
