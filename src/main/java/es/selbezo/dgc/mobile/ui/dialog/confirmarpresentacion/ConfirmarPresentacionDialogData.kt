/*
 * Bundles a declaration, an optional active user and separate spouse and child identity fields
 * into one immutable data class value, with generated equality and copy().
 */
package es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/**
 * Every property has a default except accion, which each construction must pass; activeUser is
 * nullable but defaults to a new UserModel.
 */
data class ConfirmarPresentacionDialogData
    (
    val declaracion: DeclaracionModel = DeclaracionModel(),
    val cookiesIdAdicional: String = "",
    val activeUser: UserModel? = UserModel(),
    val ejercicio : String = "",
    val idiomaApp: String = "",
    val cualTitular: Int = 0,
    val isConyuge: Boolean = false,
    val nifConyuge: String = "",
    val nombreConyuge: String = "",
    val apellidosConyuge: String = "",

    val isHijo: Boolean = false,
    val nifHijo: String = "",
    val nombreHijo: String = "",
    val apellidosHijo: String = "",
    val accion : String
)
