package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogFrgament
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogFragment
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import org.koin.java.KoinJavaComponent

abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    //dialogs
    lateinit var accessDialog: AccessDialogFrgament
    lateinit var showReferenceDialog: ShowReferenceDialogFragment

    lateinit var userToDelete : UserModel

    /**
     * These are resolved from Koin when the object is built, so a missing binding fails at
     * construction.
     */
    private val prefs = KoinJavaComponent.get(PreferencesManager::class.java)
    private val getTitularUseCase = KoinJavaComponent.get(GetTitularUseCase::class.java)
    private val deleteWalletUseCase = KoinJavaComponent.get(DeleteWalletUseCase::class.java)

    lateinit var idioma: String
    lateinit var idiomaUtils: IdiomaUtils

    //TITULAR
    var titular : UserWithReferenceModel? = null

    //Can be re-created through initializeLiveDataDesafioWww12
    var messageDesafioWww12: MutableLiveData<ResponseServiceModel> = MutableLiveData<ResponseServiceModel>()

    //Can be re-created through initializeLiveDataDesafioWww6
    var messageDesafioWww6: MutableLiveData<ResponseServiceModel> = MutableLiveData<ResponseServiceModel>()

    /**
     * This swaps in a new LiveData object, so observers of the old one get nothing further and
     * must observe again.
     */
    fun initializeLiveDataDesafioWww12() {
        this.messageDesafioWww12 = MutableLiveData<ResponseServiceModel>()
    }

    fun initializeLiveDataDesafioWww6() {
        this.messageDesafioWww6 = MutableLiveData<ResponseServiceModel>()
    }

    /*********************************
     **************  BASE METHODS ****
     ********************************/

    override fun onStart(inputState: EmaState<T>?): Boolean {

        executeUseCase {

            // idioma is lateinit and is set only here, so irACarteraUsuarios throws if it runs
            // before this assignment.
            idioma = prefs.getLanguageApp()

            titular = getTitularUseCase.execute(Unit)

        }
        return super.onStart(inputState)
    }

    /*********************************
     **************  HELPERS    ******
     ********************************/

    fun abrirNavegadorInterno(context: Context, url: String, isProcedures : Boolean = false,
                              tipoOrigen : String) {


        executeUseCase {

            abrirElementoDesdeNativo(url, context, "D", tipoOrigen, "", isProcedures, "")

        }

    }

    fun irACarteraUsuarios(){

        BaseActivity.clearCertificates()
        // Clears WebView's remembered client certificate choices, so the next certificate request
        // prompts again.
        WebView.clearClientCertPreferences(null)

        navigate(
            HomeNavigator.Navigation.GlobalToUserWallet(
            UserWalletState(idioma = idioma)
        ))

    }

    fun showDialogHabilitarUsuario(context: Context, idioma: String){


        val dialog = DialogManager().getBasicDialog(
            idiomaUtils.getAviso(idioma),
            idiomaUtils.getMensajeHabilitarUsuario(idioma),
            idiomaUtils.getAceptar(idioma),
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            },
            null,
            null,
            null,
            null,
            context
        )

        dialog.show()


    }

    fun askForDeleteGlobal(userModel: UserModel){
        // Stored for later use; reading this lateinit before the first call throws
        // UninitializedPropertyAccessException.
        userToDelete = userModel
        val nombre = if(userToDelete.nombre.length >0) userToDelete.nombre else ""
        // An empty surname gives the first name alone with no trailing space; "Ana" and "Ruiz"
        // give "Ana Ruiz".
        val nombreFinal =  if(userToDelete.apellido.length > 0) "$nombre ${userToDelete.apellido}" else nombre
        sendSingleEvent(EmaExtraData(98, nombreFinal))
    }

    fun askForDeleteTitularGlobal(){

        sendSingleEvent(EmaExtraData(97, titular))

    }

    /**
     * This titular parameter shadows the titular property; the message below uses the parameter.
     */
    fun deleteTitularGlobal(forzado: String?, titular: UserWithReferenceModel){

        executeUseCase {

            try{

                // Event 2 is matched by event 3 on both the normal path and the catch path; event
                // 6 is sent only when nothing throws.
                sendSingleEvent(EmaExtraData(2))

                // Certificates are cleared before the request is sent, so they stay cleared even
                // if the request fails or throws.
                BaseActivity.clearCertificates()
                WebView.clearClientCertPreferences(null)

                // The !! turns a null result into a NullPointerException, which the catch below
                // handles like any other failure: event 3, then 23804 with the exception message.
                val response = deleteWalletUseCase.execute(RequestEliminarVinculacionTitularDispositivo(forzado))!!

                when(response.status){

                    "OK" -> {

                        // The server message is sent only when visible is "S"; the crashlytics
                        // flag picks event 12 over 86.
                        if(response.visible == "S") {

                            if(response.crashlytics == "S"){

                                sendSingleEvent(EmaExtraData(12, response.mensaje))

                            }else{

                                sendSingleEvent(EmaExtraData(86, response.mensaje))

                            }
                        }

                        // Message with the holder's name
                        val wallet = "${idiomaUtils.getMensajeWalletDispositivoDesactivado(idioma)}".replace("{0}", titular.nombrePrintable)
                        sendSingleEvent(EmaExtraData(56, wallet))

                        //Return to wallets page
                        irACarteraUsuarios()

                    }

                    "KO" -> {

                        when(response.codigo_error){

                            "3500" -> {

                                LogManager().log(AppMovilModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(76, response.mensaje))

                            }

                            "195" -> {

                                sendSingleEvent(EmaExtraData(73))

                            }

                            else -> {

                                // Standard KO responses
                                manageStandardKoResponse(response, AppMovilModel::class.java.name)

                            }

                        }

                    }

                    else -> {

                        manageUnknownResponse(response, AppMovilModel::class.java.name)

                    }

                }

                sendSingleEvent(EmaExtraData(3))
                sendSingleEvent(EmaExtraData(6))

        }catch(e: Exception){


            sendSingleEvent(EmaExtraData(3))


            //Exceptions thrown
            sendSingleEvent(EmaExtraData(23804, e.message))


        }

        }

    }

}
