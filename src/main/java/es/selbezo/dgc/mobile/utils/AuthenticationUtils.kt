/*
 * Maps a sign-up or sign-in response onto app users. The person list takes precedence over the
 * single-user fields, and every user built here is marked with access type R.
 */
package es.selbezo.dgc.mobile.utils

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ResponseModel

/**
 * Helpers for the answers of the sign-up and sign-in services. idioma is the app language of the
 * screen that asks.
 */
class AuthenticationUtils(idioma: String) {

    /**
     * The users an answer carries: every person of its user list ("personas"), in order, or the
     * single user it names when it has no list. Users come from the server with access type "R",
     * as the database stores synced users.
     */
    fun getUserFromRespuesta(respuesta: ResponseModel): List<UserModel> {
        // A null list and null entries are both dropped, so a list holding only nulls falls
        // through to the single-user branch.
        val personas = respuesta.personas.orEmpty().filterNotNull()
        if (personas.isNotEmpty()) {
            return personas.map {
                UserModel(apellido = it.apellidos, nombre = it.nombre, nif = it.nif, tipo_acceso = "R", referencia = it.referencia)
            }
        }
        // The single user is kept only when the NIF is not null or empty. For example, a null NIF
        // gives an empty list, while NIF "12" with null names gives one user with empty first and
        // last names. This branch leaves referencia unset.
        val nif = respuesta.nif.orEmpty()
        return if (nif.isEmpty()) emptyList()
        else listOf(UserModel(apellido = respuesta.apellidos.orEmpty(), nombre = respuesta.nombre.orEmpty(), nif = nif, tipo_acceso = "R"))
    }
}
