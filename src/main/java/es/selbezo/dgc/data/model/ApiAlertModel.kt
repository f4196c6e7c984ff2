/*
 * Serializable pair of alert body and title text.
 */
package es.selbezo.dgc.data.model

import java.io.Serializable

data class ApiAlertModel(
    val body: String,
    val title: String,
)  : Serializable
