/*
 * Forwards this screen's sign-up data to goToClavePinMovil in that function's parameter order,
 * dropping the two address-deletion URLs and cualTitular, so the PIN flow starts from what the
 * user already typed.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.entities.DeclaracionModel

/**
 * A user who is in Cl@ve but not yet in the app is added with Cl@ve PIN: the PIN by SMS screen
 * opens with the data typed on this screen. activadoAppClave tells whether the user has the Cl@ve
 * app activated. The address-deletion URLs and cualTitular travel with the call but are not needed
 * on that screen.
 */
fun ReferenceLoginViewModel.addUserCredentialWhenUserDoesntExists(
    idioma: String,
    nif: String,
    datoContraste: String,
    tipoAutenticacion: String,
    activadoAppClave: Boolean,
    continueToSubmitDeclaration: Boolean,
    ejercicio: String,
    cookieWww12: String,
    accion: String,
    alEliminarUrlOk: String,
    alEliminarUrlMal: String,
    idElemento: String,
    declaraciones: List<DeclaracionModel>,
    payType: String,
    cualTitular: Int,
    declaracion: DeclaracionModel,
    activadoPin: Boolean?
) {
    // Every argument is positional and most are Strings, so a swap such as nif for datoContraste
    // still compiles. The two empty strings and true fill fixed slots on this path, and
    // datoContraste, tipoAutenticacion and cookieWww12 move to the end.
    goToClavePinMovil(
        idioma, nif, "", "", true, activadoAppClave, continueToSubmitDeclaration, ejercicio, accion,
        idElemento, declaraciones, payType, declaracion, activadoPin, datoContraste, tipoAutenticacion, cookieWww12
    )
}
