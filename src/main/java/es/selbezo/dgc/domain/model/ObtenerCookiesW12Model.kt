/*
 * Serializable wrapper that holds a single UserModel in the field usuario.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.UserModel

import java.io.Serializable

class ObtenerCookiesW12Model (val usuario : UserModel) : Serializable
