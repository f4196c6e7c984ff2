package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.AccederCertificadoDatosAuxModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    companion object {
        /**
         * Held in the companion, so every instance of every subclass shares it. It must be set
         * before the three certificate-access methods run, because they dereference it with !! and
         * throw if it is still null.
         */
        var accederCertificadoDatosAux: AccederCertificadoDatosAuxModel? = null
    }

    /**
     * Starts empty and is passed as is to flujoCentralizadoApertura.
     */
    private var idioma: String = ""

    // Cierra la sesión: borra certificados y cookies y vuelve a la cartera de usuarios
    fun logoutGlobal(userModel: UserModel) {
        executeUseCase {
            BaseActivity.clearCertificates()
            // A null callback means nothing waits for the WebView to finish clearing, so logout
            // goes on straight away.
            WebView.clearClientCertPreferences(null)
            // cada borrado solo se ejecuta si el anterior no ha devuelto "KO"
            if (deleteCookiesWww9.execute(Unit) == "KO" ||
                deleteCookiesWww6.execute(Unit) == "KO" ||
                deleteCookiesWww12.execute(Unit) == "KO" ||
                deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
            ) {
                // Sent once if any deletion returns "KO". Logout still goes on to save preferences
                // and open the user wallet.
                sendSingleEvent(EmaExtraData(60307))
            }
            // Writes back the preferences just read, without changing them.
            val preferences = getPreferencesUseCase.execute(Unit)
            savePreferencesUseCase.execute { preferences }
            // Sent on every logout, whatever the cookie deletions returned.
            sendSingleEvent(EmaExtraData(6))
            var nombreTitular = ""
            if (userModel.nombre.isNotEmpty())
                nombreTitular += userModel.nombre
            if (userModel.apellido.isNotEmpty())
                nombreTitular += " " + userModel.apellido
            irACarteraUsuarios()
        }
    }

    //activar cartera con certificado digital
    fun goToActivarConCertificado(nif: String) {
        executeUseCase {
            // Event 118 when a user with this NIF is already stored, 117 when none is.
            val usuario = getUserByNifUseCase.execute(nif)
            if (usuario != null) {
                sendSingleEvent(EmaExtraData(118))
            } else {
                sendSingleEvent(EmaExtraData(117))
            }
        }
    }

    //accedo desde webview con certificado seleccionado de certificados sotware  de certificados para usuario varios
    fun accesoWebViewCertificadoEnSesion(
        certificado: String,
        password: String,
        clave: String,
        context: Context,
        activity: FragmentActivity,
        nifCertificado: String
    ) {
        executeUseCase {
            // buscamos el usuario activo
            val usuario = getUserByNifUseCase.execute(
                getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            )
            // With no user matching the active NIF, nothing is stored and no alert is shown.
            if (usuario != null) {
                // The certificate is stored only when its NIF matches the active user's. Otherwise
                // the alert is shown and the current certificate is left unchanged.
                if (nifCertificado == usuario.nif) {
                    BaseActivity.setCertificadoSoftware(CertificadoSoftwareModel(clave, certificado, password))
                    flujoCentralizadoApertura(
                        accederCertificadoDatosAux!!.element,
                        accederCertificadoDatosAux!!.tipoOrigen,
                        context,
                        accederCertificadoDatosAux!!.isProcedures,
                        idioma
                    )
                } else
                    showAlertCertificadoNoCoincideConUsuarioActivo()

            }
        }
    }

    //accedo con certificado seleccionado de certificados sotware de certificados para usuario varios
    fun accesoCertificadoSoftwareEnSesion(
        certificado: String,
        password: String,
        clave: String,
        context: Context,
        activity: FragmentActivity,
        nifCertificado: String
    ) {
        executeUseCase {
            // buscamos el usuario activo
            val usuario = getUserByNifUseCase.execute(
                getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            )
            if (usuario != null) {
                if (nifCertificado == usuario.nif) {
                    BaseActivity.setCertificadoSoftware(CertificadoSoftwareModel(clave, certificado, password))
                    accederConCertificado(
                        accederCertificadoDatosAux!!.element,
                        accederCertificadoDatosAux!!.tipoOrigen,
                        context,
                        accederCertificadoDatosAux!!.isProcedures
                    )
                } else
                    showAlertCertificadoNoCoincideConUsuarioActivo()
            }

        }
    }

    fun continueAfterImportarCertificadoSoftware(
        context: Context,
        activity: FragmentActivity,
        datosCertificado: DatosCertificadoModel
    ) {
        executeUseCase {
            // Unlike the in-session paths, this stores the imported certificate without checking
            // it against the active user's NIF.
            BaseActivity.setCertificadoSoftware(
                CertificadoSoftwareModel(datosCertificado.clave, datosCertificado.certificado, datosCertificado.password)
            )
            accederConCertificado(
                accederCertificadoDatosAux!!.element,
                accederCertificadoDatosAux!!.tipoOrigen,
                context,
                accederCertificadoDatosAux!!.isProcedures
            )
        }
    }

}
