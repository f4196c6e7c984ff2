/*
 * Serializable request holding a cookie string, a Clave Movil token and NIF, plus an
 * optional-challenge flag and its ids string, all read-only.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestValidarClaveMovilModel(val cookiesWww12: String,
                                    val tokenClaveMovil: String,
                                    val nif: String,
                                    val isIdsAdicionalesDesafio: Boolean,
                                    val idsAdicionalesDesafio: String) : Serializable
