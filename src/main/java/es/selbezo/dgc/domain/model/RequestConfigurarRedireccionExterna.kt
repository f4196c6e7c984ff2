/*
 * Immutable, Java-serializable holder of seven strings; being no data class, instances compare by
 * reference.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestConfigurarRedireccionExterna (
    val modelo: String,
    val id_app: String,
    val aplicacion: String,
    val id_dispositivo: String,
    val password_dispositivo: String,
    val nifTitular: String,
    val hashReferenciaTitular: String
) : Serializable
