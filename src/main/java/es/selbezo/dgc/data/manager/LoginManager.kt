package es.selbezo.dgc.data.manager

import android.content.Context

import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.data.repository.ApiAEATRepository
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

class LoginManager(private val context: Context, private val dbDataSource: DbManager) {

    /*
     * Autenticación contra el WWW9 usando el NIF pasado por parámetro,
     * almacenando posteriormente las cookies recibidas y dejando ese NIF como usuario activo
     */
    private suspend fun loginByNif(
        nifEntrada: String,
        apiAEATRepository: ApiAEATRepository
    ): ResponseServiceModel {
        val preferencesManager = PreferencesManager(context)
        // When no user is stored for this NIF a KO response is returned, as in
        // autoLoginWww12 and getCookiesServicioWww9.
        val userModel = dbDataSource.getUserByNif(nifEntrada) ?: return ResponseServiceModel(
            status = "KO",
            visible = "N",
            codigo_error = "30105",
            mensaje = "",
            cookies = ""
        )

        val requestOS = RequestInicioSesionReferenciaModel(
            userModel.nif,
            SecurityManager(context).applySHA("SHA-512", userModel.referencia)
        )
        val persistentDataManager = CacheManager(context)
        val responseWWW9 = apiAEATRepository.inicioSesionReferenciaSv(requestOS)
        // Cookies and the active user are saved only on "OK". On failure nothing is written and
        // the previous active user stays in preferences.
        if (responseWWW9.status == "OK") {
            persistentDataManager.saveCookiesWww9(responseWWW9.cookies)

            val preferences = preferencesManager.getPreferences()
            preferences.copy(
                // Se vacía el resto de datos del usuario activo
                preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                    userModel.nif, "", "", "", "", ""
                )
            ).also {
                preferencesManager.savePreferences(it)
            }
        }
        return responseWWW9
    }

    /*
     * Inicio de sesión con el NIF del usuario activo guardado en preferencias
     */
    suspend fun autologin(apiAEATRepository: ApiAEATRepository): ResponseServiceModel {
        // If the saved active NIF has no stored user, loginByNif returns a KO response.
        val preferencesManager = PreferencesManager(context)
        return loginByNif(
            preferencesManager.getPreferences().preferencesActiveUserModel.activeUserNif,
            apiAEATRepository
        )
    }

    suspend fun autoLoginWww12(
        apiAEATRepository: ApiAEATRepository,
        nif: String
    ): ResponseServiceModel {

        // This is returned when no stored user exists for the NIF. It carries error code 30105,
        // and no request is sent.
        val responseServiceModel = ResponseServiceModel(
            status = "KO",
            visible = "N",
            codigo_error = "30105",
            mensaje = "",
            cookies = ""
        )

        val userModel = dbDataSource.getUserByNif(nif) ?: return responseServiceModel


        val contrasenaHasheada = SecurityManager(context).applySHA("SHA-512", userModel.referencia)

        val requestOS = RequestInicioSesionReferenciaModel(nif, contrasenaHasheada)
        val responseWWW9 = apiAEATRepository.inicioSesionReferenciaSv(requestOS)
        // Si el WWW9 da error devolvemos el ResponseServiceModel con el error del WWW9
        if (responseWWW9.status != "OK") {
            return responseWWW9
        }

        // The weak login reuses the hashed reference sent to WWW9 and the cookies it returned, so
        // both steps authenticate the same NIF.
        val requestLoginWww12 =
            RequestInicioSesionDebilModel(
                id_dispositivo = apiAEATRepository.getIdDispositivo(),
                password_dispositivo = apiAEATRepository.getPasswordDispositivo(),
                nif = nif,
                referenceHash = contrasenaHasheada,
                cookiesWww9 = responseWWW9.cookies
            )

        // Unlike the other methods, nothing from either response is saved to preferences here.
        return apiAEATRepository.inicioSesionDebilSv(requestLoginWww12)
    }

    /*
     * Realiza un inicio de sesión contra el WWW9 y, salvo para el cónyuge,
     * guarda el NIF del servicio y las cookies recibidas en preferencias
     */
    suspend fun getCookiesServicioWww9(
        nifServicio: String,
        apiAEATRepository: ApiAEATRepository,
        isConyuge: Boolean
    ): ResponseServiceModel {

        val responseServiceModel = ResponseServiceModel(
            status = "KO",
            visible = "N",
            codigo_error = "30105",
            mensaje = "",
            cookies = ""
        )

        val preferencesManager = PreferencesManager(context)
        val securityManager = SecurityManager(context)
        val userModel = dbDataSource.getUserByNif(nifServicio) ?: return responseServiceModel

        val contrasenaHasheada = securityManager.applySHA("SHA-512", userModel.referencia)
        val requestOSWWW9 = RequestInicioSesionReferenciaModel(nifServicio, contrasenaHasheada)
        val responseWWW9 = apiAEATRepository.inicioSesionReferenciaSv(requestOSWWW9)
        // For the spouse the login still runs and its response is returned. Preferences are left
        // unchanged, so the active user's service NIF and WWW9 cookies are not overwritten.
        if (responseWWW9.status == "OK" && !isConyuge) {
            val preferences = preferencesManager.getPreferences()
            preferences.copy(
                preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                    nifServicio = nifServicio,
                    cookiesServicioWww9 = responseWWW9.cookies
                )
            ).also {
                preferencesManager.savePreferences(it)
            }
        }
        return responseWWW9
    }

    /*
     * Realiza un inicio de sesión débil con el servicio del WWW12
     * para el usuario activo a partir de las cookies del WWW9
     */
    suspend fun getCookiesServicioWww12ActiveUser(
        activeUser: UserModel,
        cookiesServicioWww9: String,
        apiAEATRepository: ApiAEATRepository
    ): ResponseServiceModel {

        val preferencesManager = PreferencesManager(context)

        // This uses the same SHA-512 hash of the stored reference as the WWW9 login.
        val contrasenaHasheada = SecurityManager(context).applySHA("SHA-512", activeUser.referencia)

        val requestLoginWww12Delegado = RequestInicioSesionDebilModel(
            id_dispositivo = apiAEATRepository.getIdDispositivo(),
            password_dispositivo = apiAEATRepository.getPasswordDispositivo(),
            nif = activeUser.nif,
            referenceHash = contrasenaHasheada,
            cookiesWww9 = cookiesServicioWww9
        )

        val responseWWW12 = apiAEATRepository.inicioSesionDebilSv(requestLoginWww12Delegado)
        if (responseWWW12.status == "OK") {
            val preferences = preferencesManager.getPreferences()
            preferences.copy(
                preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                    nifServicio = activeUser.nif,
                    cookiesServicioWww12 = responseWWW12.cookies
                )
            ).also {
                preferencesManager.savePreferences(it)
            }
        }
        return responseWWW12
    }

    /*
     * Autentica en el WWW12 al usuario del servicio mediante el dato de contraste
     * de su DNI o NIE y guarda las cookies recibidas en preferencias
     */
    suspend fun getCookiesServicioWww12ServiceUser(
        nifServicio: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        apiAEATRepository: ApiAEATRepository
    ): ResponseServiceModel {

        val preferencesManager = PreferencesManager(context)

        var datoDni = ""
        var datoNie = ""
        var marcaDni = ""
        var marcaNie = ""

        // DNI is tested before NIE. If the NIF matches neither, all four fields stay empty and the
        // request is still sent.
        if (NifUtils.checkCorrectDNI(nifServicio)) {
            datoDni = datoContrasteServicio
            // Only type "0" sets the mark. Other types send the contrast value without it.
            if (tipoAutenticacionServicio == "0") {
                marcaDni = "X"
            }
        } else if (NifUtils.checkCorrectNIE(nifServicio)) {
            datoNie = datoContrasteServicio
            if (tipoAutenticacionServicio == "0") {
                marcaNie = "X"
            }
        }

        // FECHA carries the DNI contrast value and SOPORTE the NIE one. At most one of them
        // is filled.
        val requestAutenticaDniNieContraste = RequestAutenticaDniNieContrasteModel(
            NIF = nifServicio,
            FECHA = datoDni,
            SOPORTE = datoNie,
            botonAutenticacionDebil = "Continuar",
            APP = apiAEATRepository.getApp(),
            modo = "json",
            AZUL = marcaDni,
            FECHANIE = marcaNie,
            isConyugeHijo = false,
            isWww9Domain = false
        )

        val responseWWW12 =
            apiAEATRepository.autenticaDniNieContraste(requestAutenticaDniNieContraste)
        if (responseWWW12.status == "OK") {
            val preferences = preferencesManager.getPreferences()
            preferences.copy(
                preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                    nifServicio = nifServicio,
                    cookiesServicioWww12 = responseWWW12.cookies
                )
            ).also {
                preferencesManager.savePreferences(it)
            }
        }
        return responseWWW12
    }
}
