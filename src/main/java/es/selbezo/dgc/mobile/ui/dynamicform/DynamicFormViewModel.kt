package es.selbezo.dgc.mobile.ui.dynamicform

import android.os.Build

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestFormSubmitModel
import es.selbezo.dgc.domain.usecase.FormSubmitUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DynamicFormState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class DynamicFormViewModel (
    private val formSubmitUserCase: FormSubmitUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    internal val preferencesManager: PreferencesManager) :
    BaseToolbarsViewModel<DynamicFormState, HomeNavigator.Navigation>(deleteLocalDataUseCase){


    override fun createInitialViewState() = DynamicFormState()

    override fun onStart(inputState: EmaState<DynamicFormState>?): Boolean {
      // The app language is copied into the view state on every start, before the base class
      // handles the input state.
      executeUseCase {
          updateViewState{bs-> bs.copy(languageApp = preferencesManager.languageApp)}
          }
     return super.onStart(inputState)   }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

        }

    fun submitData(submitUrl: String, map: Map<String, String>){
        executeUseCase {

                // Only the URL and params vary per call. Type, app version and crashlytics mode
                // are fixed, and the Android version comes from the device.
                val request = RequestFormSubmitModel(
                    urlFormSubmit = submitUrl,
                    type = "A",
                    androidVersion = Build.VERSION.RELEASE,
                    versionApp = "5.4.0",
                    crashlyticsMode = "S",
                    params = map)

                val model = formSubmitUserCase.execute(request)
                 //Check response status
                if (model.status == "OK") {
                    sendSingleEvent(EmaExtraData(6464)) // Solicitud correcta
                } else if (model.status == "KO") { //ERROR API

                    // Code 3500 is logged and sent as event 76 whatever its visible flag says. Its
                    // crashlytics flag decides whether the log goes to Crashlytics.
                    if (model.codigo_error == "3500") {
                        LogManager().log(DynamicFormViewModel::class.java.name, "${model.codigo_error}: ${model.mensaje}", model.crashlytics ==  "S", LoggerUtils.LogLevel.ERROR)
                        sendSingleEvent(EmaExtraData(76, model.mensaje))
                    } else {
                        // A visible error carries its message, and the crashlytics flag picks
                        // event 12 or 86.
                        if (model.visible == "S") { //cualquier otro codigo de error
                            if (model.crashlytics == "S") sendSingleEvent(EmaExtraData(12, model.mensaje)) //Crashlytics activo
                            else sendSingleEvent(EmaExtraData(86, model.mensaje)) //Crashlytics no activo
                        } else {
                            // The error code itself becomes the event id, so it must parse as an
                            // Int; a non-numeric code throws NumberFormatException.
                            sendSingleEvent(EmaExtraData(model.codigo_error.toInt(),model.codigo_error))
                        }
                    }
                } else { //estado desconocido
                    // Any status other than "OK" or "KO", including null, ends up here.
                    sendSingleEvent(EmaExtraData(24))
                }
        }

    }

    }
