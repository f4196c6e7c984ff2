package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilQrState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel

// This file is an excerpt of UserWalletViewModel. It covers the actions that open the
// device-activation screen and that add a user from an NFC certificate.
// Members used here, declared in other parts:
//   fun navigate(navigation: HomeNavigator.Navigation)
//   fun addUserFromNfc(docNif: String, keystore: KeyStore, dnieSSLSocketFactory: SSLSocketFactory, idioma: String)
class UserWalletViewModel : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    /**
     * The language code is passed unchanged into the activation screen's state.
     */
    fun goToClaveMovilActivateDevice(idioma: String) {
        this.executeUseCase {
            navigate(
                HomeNavigator.Navigation.UserWalletToClaveMovilActivateDevice(
                    ActivateDeviceClaveMovilQrState(
                        idioma = idioma
                    )
                )
            )
        }
    }

    fun addUserFromNfcServicios(context: Context, idioma: String){
        this.executeUseCase {

            // Runs the DNIe NFC access flow; null when no certificate was obtained
            val datosServicios = flujoCentralizadoAccesoDnieWww1(12352)
            // A null result ends the action quietly, with no user added and nothing reported here.
            if(datosServicios != null) {
                // The keystore and socket factory must both be set whenever a result is returned;
                // otherwise the !! throws NullPointerException before any user is added.
                addUserFromNfc(datosServicios.docNif, datosServicios.mKeyStoreServiciosNfc!!, datosServicios.dnieSSLSocketFactory!!, idioma)
            }
        }
    }

}
