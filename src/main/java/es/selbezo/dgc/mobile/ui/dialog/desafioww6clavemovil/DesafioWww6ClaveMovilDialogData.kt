/*
 * Immutable set of inputs for the ClaveMovil challenge dialog: language, NIF, cookies, token,
 * verification code and flow type.
 */
package es.selbezo.dgc.mobile.ui.dialog.desafioww6clavemovil

data class DesafioWww6ClaveMovilDialogData(
    val idiomaApp: String,
    val nif: String,
    val cookies: String,
    val tokenClaveMovil: String,
    val codigoVerificacion: String,
    val tipoFlujoCentralizado: TipoFlujoCentralizadoClaveMovil
)
