/*
 * Serializable holder of device id and password plus a holder NIF and reference hash; as a plain
 * class, instances compare by identity.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestRecuperaAvisosModel(val idDispositivo: String,
                                 val password_dispositivo: String,
                                 val nifTitular: String,
                                 val hashReferenciaTitular: String) : Serializable
