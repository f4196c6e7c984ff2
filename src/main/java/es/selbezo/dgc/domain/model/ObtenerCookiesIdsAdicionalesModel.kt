/*
 * Pairs a cookiesIdsAdicionales string with a codigo_error string; both are non-nullable, so
 * callers must always supply both.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class ObtenerCookiesIdsAdicionalesModel(val cookiesIdsAdicionales: String,
                                              val codigo_error: String) : Serializable
