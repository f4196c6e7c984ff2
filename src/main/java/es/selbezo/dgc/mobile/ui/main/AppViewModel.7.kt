package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogData
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogFrgament
import es.selbezo.dgc.mobile.ui.dialog.access.IAccesDialogCallback
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    val savePreferencesUseCase: SavePreferencesUseCase,
    val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Empty until set. This value picks the dialog texts and is passed on to the step 11
     * continuation.
     */
    var idioma: String = ""

    // Logs in the spouse or child again with the SHA-512 hash of their reference,
    // stores the new cookies and continues the filing flow.
    fun renovarReferenciaConyugeOhijoPresentaV3(
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyuge: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        conyuge: UserModel,
        idsAdicionales: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            // The reference is sent only as its SHA-512 hash. The !! throws if the hash use case
            // returns null, so no request is made.
            val response = inicioSesionReferenciaUseCase.execute(
                RequestInicioSesionReferenciaModel(
                    conyuge.nif,
                    applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            conyuge.referencia
                        )
                    )!!,
                    "cookieAdicional",
                    idsAdicionales
                )
            )

            // This event is sent whatever the login result, including a null response or a non-OK
            // status, and before any cookies are stored.
            sendSingleEvent(EmaExtraData(3))

            // Only an "OK" status continues the flow. Otherwise the stored cookies are left as
            // they were and nothing more happens.
            if (response?.status == "OK") {
                val listaCookiesWww6 = response.cookies
                // The cookie list comes as one string joined by ";;", so "a=1;;b=2" becomes
                // ["a=1", "b=2"].
                val listaCookies = listaCookiesWww6.split(";;")
                val cookie =
                    CookiesUtils.obtenerCookies(listaCookies)
                // The merged cookie overwrites the stored one before the next step, which also
                // receives it directly.
                savePreferencesUseCase.execute { it.cookies = cookie }

                paso11ContinuarTrasReferenciaCorrecta(
                    idioma,
                    cualTitular,
                    ejercicio,
                    idElemento,
                    nifConyuge,
                    cookie,
                    activeUser,
                    context,
                    cookiesWww6Conyuge,
                    tipoOrigen,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )

            }
        }
    }


    /**
     * Same steps as the V3 variant, except that it continues with the V4 step.
     */
    fun renovarReferenciaConyugeOHijoPresentaV4(
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyuge: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        conyuge: UserModel,
        idsAdicionales: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId : String
    ) {
        executeUseCase {
            val response = inicioSesionReferenciaUseCase.execute(
                RequestInicioSesionReferenciaModel(
                    conyuge.nif,
                    applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            conyuge.referencia
                        )
                    )!!,
                    "cookieAdicional",
                    idsAdicionales
                )
            )

            sendSingleEvent(EmaExtraData(3))

            if (response?.status == "OK") {
                val listaCookiesWww6 = response.cookies
                val listaCookies = listaCookiesWww6.split(";;")
                val cookie =
                    CookiesUtils.obtenerCookies(listaCookies)
                savePreferencesUseCase.execute { it.cookies = cookie }

                paso11ContinuarTrasReferenciaCorrectaV4(
                    idioma,
                    cualTitular,
                    ejercicio,
                    idElemento,
                    nifConyuge,
                    cookie,
                    activeUser,
                    context,
                    cookiesWww6Conyuge,
                    tipoOrigen,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )

            }
        }
    }




    /**
     * This must be assigned before showModalAccesoConCertificado runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var idiomaUtils: IdiomaUtils

    lateinit var accessDialog: AccessDialogFrgament

    fun showModalAccesoConCertificado(variante: Int, activity: FragmentActivity?, context: Context) {
        // The dialog is only created once
        if (!::accessDialog.isInitialized) {
            // Because the dialog is built only on the first call, activity must be non-null then
            // or this throws. Later calls do nothing, even if the dialog was dismissed, and they
            // may pass a null activity.
            val ft = activity!!.supportFragmentManager // Para mostrar el Fragment
            accessDialog = AccessDialogFrgament().apply {
                // The four unnamed arguments are passed as null, so only the named texts are
                // filled.
                setData(
                    AccessDialogData(
                        idioma,
                        acceder = idiomaUtils.getAcceder(idioma),
                        certificadoSoftware = idiomaUtils.getCertificadoSoftware(idioma),
                        nfcDniE = idiomaUtils.getNfcDniE(idioma),
                        null,
                        null,
                        null,
                        null,
                        puedesAccederMedianteCertNfc = idiomaUtils.getPuedesAccederMedianteCertNfc(
                            idioma
                        )
                    )
                )
                // These callbacks capture the variante, activity and context of the first call, so
                // later calls with other values never reach them.
                setCallback(object : IAccesDialogCallback {
                    override fun onButton1Clicked() {
                        executeUseCase {
                            onButton1ClickedCertificado(activity, context, variante)
                        }
                    }

                    override fun onButton2Clicked() {
                        executeUseCase {
                            onButton2ClickedCertificado(variante)

                        }
                    }

                    // Buttons 3 and 4 do nothing here.
                    override fun onButton3Clicked() {
                    }

                    override fun onButton4Clicked() {
                    }
                })
            }
            // The tag "AccessDialogFragment" lets the fragment manager find this dialog later.
            accessDialog.show(ft, "AccessDialogFragment")
        }
    }
}
