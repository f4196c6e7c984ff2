package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState

/*
   PASO 8 V5  - Usuario app
*/
internal fun AppViewModel<*, *>.paso8V5UsuarioApp(
    nifConyuge: String,
    ejercicio: String,
    idioma: String,
    idElemento: String
) {
    // Se cierra el dialogo preguntando si es el conyuge o no
    identificarConyugeOptionsDialogFragment.dismiss()
    // Differs from the state built in paso8V4Conyuge only in accion "PRESENTA_V5". Unlike V4,
    // the holder's NIF is not checked first.
    val identifyUserState = IdentifyUserState(
        nif = nifConyuge,
        continueToSubmitDeclaration = true,
        ejercicio = ejercicio,
        idiomaApp = idioma,
        habilitadoClave = false,
        habilitadoCertificado = false,
        disableNif = true,
        accion = "PRESENTA_V5",
        idElemento = idElemento,
        payType = "",
        tenemosTitular = true,
        isConyugeHijo = true
    )
    navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))

}
