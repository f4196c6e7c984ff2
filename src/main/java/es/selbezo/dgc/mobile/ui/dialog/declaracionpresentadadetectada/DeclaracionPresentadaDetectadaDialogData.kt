package es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada

import es.selbezo.dgc.domain.entities.UserModel

/**
 * Objeto con todos los datos necesarios para el diálogo de declaración presentada detectada
 *
 * @property idiomaApp Idioma de la aplicación
 * @property activeUser Objeto de Usuario de sesión
 * @property timeSES Momento de la última sesión de declaración
 * @property fechaSES Fecha de la última sesión de declaración
 * @property horaSES Hora de la última sesión de declaración
 * @property cookiesIdAdicional id adicional de las cookies
 */
data class DeclaracionPresentadaDetectadaDialogData (
    val idiomaApp: String = "",
    val cookiesIdAdicional: String = "",
    val activeUser: UserModel? = null,
    val timeSES: String = "",
    val fechaSES: String = "",
    val horaSES: String = ""
)
