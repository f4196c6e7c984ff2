package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState

/*
   PASO 8 V5  - Usuario app
*/
private fun AppViewModel<*, *>.paso8V5UsuarioApp(
    idioma: String?,
    ejercicio: String?,
    idElemento: String?,
    nifConyuge: String?
) {
    // Se cierra el dialogo preguntando si es el conyuge o no
    identificarConyugeOptionsDialogFragment.dismiss()
    // Differs from the state built in paso8V4Conyuge only in tipoOrigen "PRESENTA_V5". Unlike V4,
    // the holder's NIF is not checked first.
    val identifyUserState = IdentifyUserState(
        nif = nifConyuge,
        carga = true,
        ejercicio = ejercicio,
        idioma = idioma,
        inicioPartidaFiscal = false,
        aplazamiento = false,
        permiteReferencia = true,
        tipoOrigen = "PRESENTA_V5",
        elementId = idElemento,
        refCatastral = "",
        dialogoInfo = true,
        permiteConfirmarSinReferencia = true
    )
    navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))

}
