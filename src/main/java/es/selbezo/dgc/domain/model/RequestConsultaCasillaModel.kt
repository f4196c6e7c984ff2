/*
 * Serializable holder of four read-only strings; equality is by reference.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConsultaCasillaModel (
    val id_dispositivo: String,
    val password: String,
    val nif: String,
    val cookiesWww12: String
) : Serializable
