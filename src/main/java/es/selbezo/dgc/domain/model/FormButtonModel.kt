/*
 * Holds a button's text and url; both are nullable and default to an empty string.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class FormButtonModel(
    val texto: String? = "",
    val url: String? = ""
) : Serializable
