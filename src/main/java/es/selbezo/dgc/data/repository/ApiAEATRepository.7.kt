package es.selbezo.dgc.data.repository

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.model.RequestActualizaAvisoModel
import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel

/**
 * Each operation returns a ResponseServiceModel instead of throwing: any Exception becomes a "KO"
 * response carrying an operation-specific error code and the exception message.
 */
class ApiAEATRepository(
    private val cacheManager: CacheManager
) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    companion object {
        const val URI_AEAT_MOVI = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"

        const val URI_RECUPERA_AVISOS_NOVEDADES_SV = URI_AEAT_MOVI + "RecuperaAvisosNovedadesSv"

        const val URI_AEAT_MOVI_PUSH = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/"

        const val URI_ACTUALIZA_AVISOS_SV = URI_AEAT_MOVI_PUSH + "ActualizaAvisosSv"

        /**
         * Personal notices live on the www9 host, which is why that call alone sends the cached
         * www9 cookies.
         */
        private const val URI_AEAT_MOVI_AVISO_PERSONALES = "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/"
        private const val URI_RECUPERA_AVISOS_PERSONALES_SV = URI_AEAT_MOVI_AVISO_PERSONALES + "RecuperaAvisosPersonalesSv"
    }

    private lateinit var apiAEAT: ApiAEAT

    private var cookies: String = ""

    override suspend fun recuperaAvisosNovedades(
        requestRecuperaAvisosModel: RequestRecuperaAvisosModel
    ): ResponseServiceModel {
        return try {
            // The cookie header starts from an empty string here, so no www9 cookies are sent,
            // unlike recuperaAvisosPersonales.
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val apiRecuperaNovedades = apiAEAT.recuperaAvisosNovedadesAsync(
                URI_RECUPERA_AVISOS_NOVEDADES_SV,
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestRecuperaAvisosModel.idDispositivo,
                requestRecuperaAvisosModel.password_dispositivo,
                requestRecuperaAvisosModel.nifTitular,
                requestRecuperaAvisosModel.hashReferenciaTitular
            )

            val model = apiRecuperaNovedades.await().toDomainModel()

            // Cookies are saved only after the response was awaited and mapped; on any failure the
            // catch returns early and nothing is saved.
            saveCookiesSgatIdUsrSede()

            return model
        } catch (e: TimeoutException) {
            // Codes 249xx belong to this operation; the last digits give the failure kind: 01
            // timeout, 02 no internet, 03 host, 04 anything else. The catch-all stays last so the
            // specific codes are matched first. A null message becomes the text "null".
            ResponseServiceModel("KO", "N", null, "24901", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "24902", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "24903", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "24904", e.message.toString(), null, "")
        }
    }

    override suspend fun actualizaAvisoSv(
        requestActualizaAvisoModel: RequestActualizaAvisoModel
    ): ResponseServiceModel {
        return try {
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

            val apiRecuperaNovedades = apiAEAT.actualizaAvisoAsync(
                URI_ACTUALIZA_AVISOS_SV,
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                requestActualizaAvisoModel.id_dispositivo,
                requestActualizaAvisoModel.password_dispositivo,
                requestActualizaAvisoModel.avisos
            )

            val model = apiRecuperaNovedades.await().toDomainModel()

            saveCookiesSgatIdUsrSede()

            return model
        } catch (e: TimeoutException) {
            // Codes 265xx belong to this operation, with the same 01 to 04 suffixes as above.
            ResponseServiceModel("KO", "N", null, "26501", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "26502", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "26503", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "26504", e.message.toString(), null, "")
        }
    }

    override suspend fun recuperaAvisosPersonales(
        requestRecuperaAvisosPersonalesModel: RequestRecuperaAvisosModel
    ): ResponseServiceModel {
        return try {

            // The raw cached value is kept so it can be compared after the call and an unchanged
            // value is not written again.
            val mValorCookies = cacheManager.readCookiesWww9()

            // Preparar valor cookies.
            val valorCookiesWww9 = CookiesUtils.extraerValorCookiesWww9(mValorCookies)
            val valorCookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(valorCookiesWww9))

            val apiRecuperaNovedades = apiAEAT.recuperaAvisosPersonalesAsync(
                URI_RECUPERA_AVISOS_PERSONALES_SV,
                valorCookies,
                getSoReduced(),
                getVersionOs(),
                getVersionApp(),
                getVersionCompilationCode(),
                requestRecuperaAvisosPersonalesModel.idDispositivo,
                requestRecuperaAvisosPersonalesModel.password_dispositivo,
                requestRecuperaAvisosPersonalesModel.nifTitular,
                requestRecuperaAvisosPersonalesModel.hashReferenciaTitular
            )

            val model = apiRecuperaNovedades.await().toDomainModel()

            // Only store the www9 cookies again when the response brought new ones
            if (cookies.contains("REFRENTA")) {
                val newCookies = CookiesUtils.extraerCookiesCompletasWww9(cookies)
                // Compares the full www9 cookie string with the raw cached one, not with the
                // extracted value.
                if (mValorCookies != newCookies)
                    cacheManager.saveCookiesWww9(newCookies)
            }
            saveCookiesSgatIdUsrSede()

            return model
        } catch (e: TimeoutException) {
            // Codes 250xx belong to this operation, with the same 01 to 04 suffixes.
            ResponseServiceModel("KO", "N", null, "25001", e.message.toString(), null, "")
        } catch (e: NoInternetException) {
            ResponseServiceModel("KO", "N", null, "25002", e.message.toString(), null, "")
        } catch (e: HostException) {
            ResponseServiceModel("KO", "N", null, "25003", e.message.toString(), null, "")
        } catch (e: Exception) {
            ResponseServiceModel("KO", "N", null, "25004", e.message.toString(), null, "")
        }
    }

}
