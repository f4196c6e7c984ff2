package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import javax.inject.Inject

abstract class AppViewModel<T, NS: HomeNavigator.Navigation>(
    private val consultaPresentacionUseCase : ConsultaPresentacionUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getTitularUseCase: GetTitularUseCase,
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {
    

    /**
     * This is field-injected. Reading it before injection throws
     * UninitializedPropertyAccessException, and manageActionPresentaV2 reads it to build dialog
     * texts.
     */
    @Inject
    lateinit var idiomaUtils: IdiomaUtils

    private fun flujoCentralizadoAccesoWww9AndOpenElement(
        element: ElementModel,
        tipoOrigen: String,
        activeUser: UserModel,
        idioma: String?,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String?,
        jSessionId: String?,
        cookiesSgatIdUsrSede: String?,
        cookiesAppMovil: String?
    ) {
        // The block takes these arguments in a different order than this method declares them:
        // idioma before activeUser, and whiteList/blackList after cookiesSgatIdUsrSede. Keep the
        // positions aligned with the block's signature.
        executeUseCase(
            flujoCentralizadoAccesoWww9AndOpenElementBlock(
                element,
                this,
                tipoOrigen,
                idioma,
                activeUser,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                cookiesSgatIdUsrSede,
                whiteList,
                blackList,
                jSessionId,
                cookiesAppMovil
            )
        )
    }

    /**
     * Sends event 24 with code "10316", then logs at ERROR level with the action name embedded in
     * the message.
     */
    private fun trazaErrorEjercicioNoRecibido(accion : String){
        sendSingleEvent(EmaExtraData(24, "10316"))
        LogManager().log(
            AppViewModel::class.java.name,
            "Acción $accion con el ejercicio vacío", true, LoggerUtils.LogLevel.ERROR
        )
    }

    suspend fun manageActionEstadoTramitacionV2(tipoOrigen: String?,
                                                        ejercicio: String?,
                                                        activeUser: UserModel?,
                                                        idioma: String?,
                                                        title: String?,
                                                        idElemento: String?,
                                                        vaciarPila: Boolean,
                                                        habilitadoClave: String?,
                                                        habilitadoRef: String?) {
       executeUseCase(manageActionEstadoTramitacionV2Block(
            activeUser,
            this,
            habilitadoClave,
            habilitadoRef,
            ejercicio,
            vaciarPila,
            idioma,
            title,
            idElemento
        ))
    }

    /**
     * Event 2 is sent before the request and event 3 after it, on both the success and the
     * exception path.
     */
    private suspend fun manageActionPresentaV1(idioma: String?,
                                                       tipoOrigen: String?,
                                                       ejercicio: String?,
                                                       activeUser: UserModel?,
                                                       title: String?) {
         executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))
                // The keychain key strings are looked up exactly as spelled. Changing them reads a
                // different entry.
                val responseModel = estadoCivilUseCase.execute(
                    RequestEstadoCivil(
                        ejercicio,
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        activeUser
                    )
                )
                sendSingleEvent(EmaExtraData(3))
                // The !! turns a null response into an exception caught below. An OK status with a
                // null nifConyuge or a null activeUser ends with no navigation and no event.
                if(responseModel!!.status == "OK" && responseModel.respuesta != null){
                    responseModel.respuesta?.let {
                        val nifConyuge = it.nifConyuge
                        if(activeUser != null  && nifConyuge != null){
                            navigateToTramitacionBorrador(
                                idioma,
                                nifConyuge,
                                tipoOrigen,
                                activeUser,
                                ejercicio,
                            title)
                        }
                    }
                }else if(responseModel.status == "KO"){
                    manageStandardKoResponse(responseModel, AppViewModel::class.java.name)
                }else{
                    manageUnknownResponse(responseModel, AppViewModel::class.java.name)
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(3))
                // The exception message may be null. It is passed through as it is.
                sendSingleEvent(EmaExtraData(24104, e.message))
            }
        }
    }

    /**
     * Always starts from a fresh DeclarationModel and the fixed value "2".
     */
    private fun navigateToTramitacionBorrador(idioma: String?, nifConyuge: String, tipoOrigen:String?, activeUser: UserModel, ejercicio: String?, title: String?) {
        val declarationModel = DeclarationModel()
        navigate(
            getNavigationToTramitacionBorrador(
                TramitacionBorradorState(
                    activeUser,
                    "2",
                    declarationModel,
                    nifConyuge,
                    ejercicio,
                    idioma,
                    title
                )
            )
        )
    }

    /**
     * Navigates to TramitacionBorradorV2 only when the status is OK and haPresentado is true.
     * Otherwise it offers to open the web in logged-in mode.
     */
    private suspend fun manageActionPresentaV2(idioma: String?,
                                               tipoOrigen: String?,
                                               ejercicio: String,
                                               activeUser: UserModel?,
                                               nifConyuge: String,
                                               cookiesWww6Conyuge: String?,
                                               title: String?,
                                               context: Context
    ){
        executeUseCase{
            try{
                sendSingleEvent(EmaExtraData(2))
                // A null titular is sent as empty NIF and hash reference strings rather than
                // failing the request.
                val user = getTitularUseCase.execute(Unit)
                val responseModel = consultaPresentacionUseCase.execute(
                    RequestConsultaPresentacionModel(
                        ejercicio,
                        activeUser,
                        cookiesWww6Conyuge,
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        user?.nif.orEmpty(),
                        user?.hashReferencia.orEmpty()
                    )
                )
                sendSingleEvent(EmaExtraData(3))
                // A null responseModel or respuesta throws a NullPointerException here. The catch
                // below reports it as 25604, since it is not one of the three mapped exception
                // types.
                if(responseModel!!.status == "OK"){ // Si la respuesta es OK
                    responseModel.respuesta!!.let {
                        // A null haPresentado counts as not presented and shows the web dialog
                        // instead of navigating.
                        if(it.haPresentado == true){ //Formulario presentado
                            val declarationModel = DeclarationModel()
                            // The V2 state carries the spouse's NIF and cookies, with the boolean
                            // fixed to false.
                            navigate(
                                getNavigationToTramitacionBorradorV2(
                                    TramitacionBorradorV2State(
                                        activeUser,
                                        "2",
                                        declarationModel,
                                        ejercicio,
                                        idioma,
                                        nifConyuge,
                                        cookiesWww6Conyuge,
                                        false,
                                        title
                                    )
                                )
                            )

                        }else{
                            //Mostrar el diálogo que lleva a la web
                            val builder = DialogManager().getBasicDialog(
                                idiomaUtils.getAviso(idioma),
                                idiomaUtils.getPresentarDeclaracionInfoAdicionalWeb(idioma)
                                    .replace("{0}", ejercicio),
                                idiomaUtils.getAbirRentaWeb(idioma),
                                { dialog, _ ->  abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true) },
                                null,
                                null,
                                idiomaUtils.getCancelar(idioma),
                                { dialog, _ -> dialog.dismiss() },
                                context
                            )
                            // The "{0}" placeholder in the info text is replaced by ejercicio
                            // before the dialog is built.
                            builder.show()
                        }
                    }

                }else if(responseModel.status == "KO"){
                    manageStandardKoResponse(responseModel, AppViewModel::class.java.name)
                }else{
                    manageUnknownResponse(responseModel, AppViewModel::class.java.name)
                }

            }catch (e:Exception){
                sendSingleEvent(EmaExtraData(3))
                // Only NoInternetException, TimeoutException and HostException get their own
                // codes. Every other exception, including failed !! checks, falls through to
                // 25604.
                when(e){
                    is NoInternetException ->  sendSingleEvent(EmaExtraData(25602))
                    is TimeoutException ->  sendSingleEvent(EmaExtraData(25601))
                    is HostException ->  sendSingleEvent(EmaExtraData(25603))
                    else ->  sendSingleEvent(EmaExtraData(25604))
                }
            }
        }
    }
}
