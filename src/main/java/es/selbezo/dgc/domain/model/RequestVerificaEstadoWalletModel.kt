/*
 * Serializable, read-only request carrying device id and password with the holder NIF and
 * reference hash, compared by identity.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestVerificaEstadoWalletModel(val id_dispositivo: String,
                                       val password_dispositivo: String,
                                       val nifTitular: String,
                                       val hashReferenciaTitular: String,) : Serializable
