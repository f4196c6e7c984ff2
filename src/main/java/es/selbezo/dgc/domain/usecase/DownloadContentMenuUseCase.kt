/*
 * Returns a ContentMenuModel built by the repository's downloadContentMenu from a
 * RequestDownloadContentMenu, with no extra mapping or fallback when the download fails.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.ContentMenuModel
import es.selbezo.dgc.domain.model.RequestDownloadContentMenu
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DownloadContentMenuUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestDownloadContentMenu, ContentMenuModel>() {
    /**
     * Renames the overridden parameter to requestDownloadContentMenu; the request is forwarded as
     * is.
     */
    override suspend fun useCaseFunction(requestDownloadContentMenu: RequestDownloadContentMenu): ContentMenuModel {
        return apiAEATRepository.downloadContentMenu(requestDownloadContentMenu)
    }
}
