/*
 * Immutable, serializable payload pairing a holder and reference hash with the device id and
 * password.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestSincronizaCarteraUsuariosModel( val titular: String,
                                             val hashReferenciaTitular: String,
                                             val id_dispositivo: String,
                                             val password_dispositivo: String) : Serializable
