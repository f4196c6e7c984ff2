package es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar

import es.selbezo.dgc.domain.entities.UserModel

/**
 * Modelo de datos para los datos necesarios para el Dialog Declaraciones Pdtes. Familiares.
 */
data class DeclaracionPteUdFamiliarDialogData(
    val nif: String = "",
    val nombre: String = "",
    val apellidos: String = "",
    val idiomaApp: String = "",
    val cookiesIdAdicional: String = "",
    val activeUser: UserModel? = null,
    val nifConyuge: String = "",
    val ejercicio: String = "",
    val borradoresRentaResponseStatus: String = "",
    val borradoresRentaResponseCodError: String = "",
    val yaPresentada: Boolean = false,
    val mostrarImagen: Boolean = false
)
