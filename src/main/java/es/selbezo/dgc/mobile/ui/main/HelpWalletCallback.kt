package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.mobile.ui.dialog.helpwallet.IHelpWalletDialogCallback

/**
 * Callback del diálogo de ayuda de la cartera: abre la gestión de usuario en el navegador interno.
 */
class HelpWalletCallback (
    private val activity: MainActivity,
    private val contextAux: MainActivity
) : IHelpWalletDialogCallback {
    override fun onGestionarCarteraClicked() {
        // The flag and the "helpWallet" label go to the view model unchanged; this callback adds
        // no logic.
        activity.vm.abrirNavegadorInterno(
            contextAux,
            "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=GESTIONAR_USUARIO_AEAT",
            true,
            "helpWallet"
        )
    }
}
