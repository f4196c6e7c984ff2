package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.showreference.IShowReferenceDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogData
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogFragment
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.babel.easymvvm.core.state.EmaExtraData

class UserWalletViewModel(private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
                          private val getPreferencesUseCase: GetPreferencesUseCase,
                          private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
                          private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
                          private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
                          private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
                          private val savePreferencesUseCase: SavePreferencesUseCase,
                          private val getUserByNifUseCase: GetUserByNifUseCase,
                          private val getTitularUseCase: GetTitularUseCase) :
    AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    private var preferences: PreferencesModel? = null

    private fun borrarUsuarioEnLocal() {
        executeUseCase {
            // The cookie clearing and active-NIF reset run only when the user being deleted is the
            // active one. `preferences` must already be set here, or the `!!` throws.
            if (preferences!!.preferencesActiveUserModel.activeUserNif == userToDelete.nif) {
                // Cookies are cleared one after another until one of them fails
                var cookiesresult = deleteCookiesWww9.execute(Unit)
                // Each deletion runs only while no earlier one returned "KO", so after the first
                // failure the remaining cookies are left in place.
                if (cookiesresult != "KO") {
                    cookiesresult = deleteCookiesWww6.execute(Unit)
                }
                if (cookiesresult != "KO") {
                    cookiesresult = deleteCookiesWww12.execute(Unit)
                }
                if (cookiesresult != "KO") {
                    cookiesresult = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
                }
                // A cookie failure is logged and reported, but execution carries on: the active
                // NIF is still cleared and the user is still deleted.
                if (cookiesresult == "KO") {
                    LogManager().log(
                        UserWalletViewModel::class.java.name,
                        "60307",
                        true,
                        LoggerUtils.LogLevel.ERROR
                    )
                    sendSingleEvent(EmaExtraData(60307))
                }
                // Se guardan las preferencias de forma síncrona a través de un Action
                savePreferencesUseCase.execute {
                    preferences!!.apply {
                        // An empty NIF marks that there is no active user.
                        preferencesActiveUserModel.activeUserNif = ""
                    }
                }
                // Ahora que se sabe que no hay usuario activo,
                // se habilita la lista
                updateViewState {
                    copy(userListEnabled = true)
                }
            }
            // The database deletion runs for every user, whether or not they were active.
            val dbresult = deleteUserFromDbUseCase.execute(userToDelete)
            // Only the exact string "OK" counts as success. Any other result is reported as 30107.
            if (dbresult == "OK") {
                getUserListAndUpdateView()
                sendSingleEvent(EmaExtraData(6))
                // Event 40 carries the deleted user along with it.
                sendSingleEvent(EmaExtraData(40, userToDelete))
            } else {
                LogManager().log(
                    UserWalletViewModel::class.java.name,
                    "30107",
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(30107))
            }
        }
    }

    fun onShowReferenceClicked(
        user: UserModel,
        context: Context,
        idioma: String,
        usuarioActivo: Boolean,
        sesionIniciada: Boolean,
        disableUsers: Boolean,
        activity: MainActivity
    ) {
        executeUseCase {
            // This local shadows the `preferences` field, which is not updated here.
            val preferences = getPreferencesUseCase.execute(Unit)
            val activeUser =
                getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)
            val titularModel =
                getTitularUseCase.execute(Unit)

            val supportFragmentManager = activity.supportFragmentManager
            showReferenceDialog = ShowReferenceDialogFragment()
            showReferenceDialog.setData(
                ShowReferenceDialogData(
                    language = idioma,
                    fullName = "${user.nombre} ${user.apellido}",
                    nifuser = user.nif,
                    refubuser = user.referencia,
                    showOnlyRef = usuarioActivo,
                    sesionIniciada = sesionIniciada,
                    isTitular = titular != null && user.nif == titular!!.nif
                )
            )

            showReferenceDialog.setCallback(object : IShowReferenceDialogCallback {
                override fun onContinueClicked(idioma: String, showCrossIcon: Boolean) {
                    var eliminarUsuario = false
                    // Deleting the active user takes the full local cleanup path. Any other user
                    // is only removed from the database.
                    if (userToDelete.nif == activeUser.nif) {
                        eliminarUsuario = true
                    }
                    if (eliminarUsuario) {
                        borrarUsuarioEnLocal()
                    } else {
                        executeUseCase {
                            // The result is not inspected on this path, so event 6 is sent either
                            // way.
                            deleteUserFromDbUseCase.execute(userToDelete)
                            getUserListAndUpdateView()
                            sendSingleEvent(EmaExtraData(6))
                        }
                    }
                }

                override fun onConfirmClicked(idioma: String, showCrossIcon: Boolean) {
                    showReferenceDialog.dismiss()

                    // Event 40 is sent only when the cross icon is not shown.
                    if (!showCrossIcon) {
                        sendSingleEvent(EmaExtraData(40, userToDelete))
                    }
                }
            })
            showReferenceDialog.show(supportFragmentManager, "ShowReferenceDialogFragment")
        }
    }
}
