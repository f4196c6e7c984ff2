package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import android.content.Context
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel

class IdentifyUserViewModel : AppViewModel<IdentifyUserState, HomeNavigator.Navigation>() {

    // Reads the DNIe certificate data through the centralized NFC flow and adds the user with it
    fun addUserFromNfcServicios(context: Context, idioma: String) {
        executeUseCase {
            val certificadoNfcModel: CertificadoNfcModel? = flujoCentralizadoAccesoDnieWww1(12352)
            // A null result from the NFC flow skips the block, so no user is added.
            certificadoNfcModel?.let {
                val docNif = it.docNif
                // Both values must be non-null here; otherwise `!!` throws NullPointerException
                // before addUserFromNfc runs.
                val sslsocketFactory = it.dnieSSLSocketFactory!!
                val keyStore = it.mKeyStoreServiciosNfc!!
                addUserFromNfc(docNif, keyStore, sslsocketFactory, idioma)
            }
        }
    }

}
