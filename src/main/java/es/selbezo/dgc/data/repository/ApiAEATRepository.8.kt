package es.selbezo.dgc.data.repository

import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.net.ApiAEAT
import es.selbezo.dgc.domain.model.CarouselModel
import es.selbezo.dgc.domain.model.ContentMenuModel
import es.selbezo.dgc.domain.model.RequestDownloadCarouselModel
import es.selbezo.dgc.domain.model.RequestDownloadContentMenu
import es.selbezo.dgc.domain.model.ResponseServiceModel

class ApiAEATRepository(
    private val usuarioTitularManager: UsuarioTitularManager
    ) : es.selbezo.dgc.domain.repository.ApiAEATRepository {

    /**
     * Must be assigned before any of the three calls runs; reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var apiAEAT: ApiAEAT

    /**
     * One field shared by the menu and carousel calls; each copies whatever value it holds at that
     * moment, not a per-request value.
     */
    private var ifModifiedSinceServidor: String? = null

    override suspend fun downloadContentMenu(
        requestDownloadContentMenu: RequestDownloadContentMenu
    ): ContentMenuModel {
        // The SgatIdUsrSede cookie string is built first, then the app cookie is added to that
        // result.
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))

        // Any code other than va, en, ca or gl, including es, falls back to the es_ES menu; en
        // maps to en_GB.
        val url = when (requestDownloadContentMenu.language) {
            "va" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/va_ES/AppMovilV8.json"
            "en" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/en_GB/AppMovilV8.json"
            "ca" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/ca_ES/AppMovilV8.json"
            "gl" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/gl_ES/AppMovilV8.json"
            else -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/es_ES/AppMovilV8.json"
        }

        val downloadContentMenuResponse = apiAEAT
            .downloadMenuAsync(
                url = url,
                cookie = cookies,
                ifModifiedSinceCliente = requestDownloadContentMenu.ifModifiedSince
            )
            .await()
        
        val responseModel: ContentMenuModel = downloadContentMenuResponse.toDomainModel()

        responseModel.ifModifiedSince = ifModifiedSinceServidor

        // Reached only if await and conversion both succeed, so a failed request leaves the stored
        // SgatIdUsrSede cookie unchanged.
        saveCookiesSgatIdUsrSede()
        return responseModel
    }

    override suspend fun downloadCarousel(
        requestDownloadCarouselModel: RequestDownloadCarouselModel
    ): CarouselModel {
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
        // Same language fallback as the menu: unknown codes get the es_ES carousel.
        val url = when (requestDownloadCarouselModel.language) {
            "va" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/va_ES/novedades003A.json"
            "en" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/en_GB/novedades003A.json"
            "ca" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/ca_ES/novedades003A.json"
            "gl" -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/gl_ES/novedades003A.json"
            else -> "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/es_ES/novedades003A.json"
        }

        val downloadCarouselResponse = apiAEAT
            .downloadCarouselAsync(
                url = url,
                cookie = cookies,
                ifModifiedSinceCliente = requestDownloadCarouselModel.ifModifiedSince
            )
            .await()
        
        val responseModel: CarouselModel = downloadCarouselResponse.toDomainModel()

        responseModel.ifModifiedSince = ifModifiedSinceServidor

        saveCookiesSgatIdUsrSede()
        return responseModel
    }

    override suspend fun registroFirebaseIdSv(
        deviceId: String,
        devicePassword: String,
        token: String
    ): ResponseServiceModel {
        val cookies = addCookiesAppMovil(addCookiesSgatIdUsrSede(""))
        val usuarioTitular = usuarioTitularManager.getUsuarioTitular()

        // Arguments are positional, so their order must match the parameter order of
        // registroFirebaseIdSvAsync.
        val registroFirebaseIdSvResponse = apiAEAT
            .registroFirebaseIdSvAsync(
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/RegistroFirebaseIdSv",
                cookies,
                deviceId,
                devicePassword,
                token,
                usuarioTitular.nif,
                usuarioTitular.hashReferencia
            )
            .await()
        
        val responseModel: ResponseServiceModel = registroFirebaseIdSvResponse.toDomainModel()

        saveCookiesSgatIdUsrSede()
        return responseModel
    }

}
