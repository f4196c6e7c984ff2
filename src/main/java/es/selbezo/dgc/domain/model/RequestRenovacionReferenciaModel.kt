/*
 * Bundles the fields of a reference renewal request: build version string, device id and password,
 * the expired reference hash, NIF and a cookie string.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Every property is read-only and non-null, so each one must be supplied at construction.
 */
class RequestRenovacionReferenciaModel(val version_compilation: String,
                                       val id_dispositivo: String,
                                       val password_dispositivo: String,
                                       val hashReferencia_caducada: String,
                                       val nif: String,
                                       val cookiesWww12: String) : Serializable
