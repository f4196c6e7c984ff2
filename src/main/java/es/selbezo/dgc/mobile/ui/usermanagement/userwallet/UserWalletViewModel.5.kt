package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Drives the switch to another wallet user. Each step reports to the view through single events
 * with numeric codes.
 */
class UserWalletViewModel(
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val verificaEstadoWalletUseCase: VerificaEstadoWalletUseCase,
    val getContentMenuUseCase: GetContentMenuUseCase
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {
    private lateinit var userToChange: UserModel
    private var idioma: String? = null


    fun goToActionPortafirmas(context: Context) {
        executeUseCase {
            val item = getContentMenuUseCase.execute(Unit) as AppMovilModel
            val elementFromAction = item.getElementFromAction("PORTAFIRMAS_APP")
            // Fallback element used when the menu has no portafirmas entry
            val elementModel = elementFromAction ?: ElementModel(
                "", null, null, "B", null, null, null, null, "PORTAFIRMAS_APP", null, null,
                null, null, null, null, null, "N", "", null, "S", "S", null, null, null, "S", null
            )

            val enviroment = idioma
            flujoCentralizadoApertura(
                itemMenu = elementModel,
                navigationActionMenu = "userWalletFragment",
                context = context,
                enviromentFe3 = false,
                idioma = enviroment
            )
        }
    }

    /**
     * userToChange must be set before this runs. Otherwise the lateinit read throws, and the catch
     * reports it as the generic 20704 failure.
     */
    fun loginUser() {
        executeUseCase {
            try {
                // Event 2 goes out before any keychain or network call. Event 3 follows on every
                // path, and twice when an exception is caught.
                sendSingleEvent(
                    EmaExtraData(
                        2
                    )
                )
                // A missing or non-String keychain value fails the cast and falls to the generic
                // 20704 branch.
                val idDevice =
                    getValueFromKeyChainUseCase.execute("id_device_key") as String
                val tokenDevice =
                    getValueFromKeyChainUseCase.execute("pasword_device_key") as String
                val userModel = getTitularUseCase.execute(Unit) as UserWithReferenceModel?
                if (userModel != null && userToChange.nif != userModel.nif) {
                    val request = RequestVerificaEstadoWalletModel(
                        idDevice, tokenDevice, userModel.nif, userModel.hashReferencia
                    )
                    val walletStatus = verificaEstadoWalletUseCase.execute(request) as ResponseServiceModel?

                    if (walletStatus!!.status == "OK") {
                        iniciarSesionConUsuario()
                    } else if (walletStatus.status == "KO") {
                        sendSingleEvent(
                            EmaExtraData(
                                186,
                                userModel
                            )
                        )
                    }

                } else if (userToChange.nif == userModel?.nif) {
                    // Also reached with no titular: userModel?.nif is then null, so this runs only
                    // if userToChange.nif is null too.
                    iniciarSesionConUsuario()
                }
            } catch (ex: Exception) {
                sendSingleEvent(
                    EmaExtraData(
                        3
                    )
                )

                if (ex is NoInternetException) {
                    sendSingleEvent(EmaExtraData(20702))
                } else if (ex is TimeoutException) {
                    sendSingleEvent(EmaExtraData(20701))
                } else if (ex is HostException) {
                    sendSingleEvent(EmaExtraData(20703))
                } else sendSingleEvent(
                    EmaExtraData(
                        20704
                    )
                )
            }
            sendSingleEvent(
                EmaExtraData(
                    3
                )
            )
        }
    }

}
