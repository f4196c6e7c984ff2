/*
 * Returns a CarouselModel from the repository's downloadCarousel, a typed result rather than the
 * generic ResponseServiceModel that the query use cases hand back.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.CarouselModel
import es.selbezo.dgc.domain.model.RequestDownloadCarouselModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DownloadCarouselUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestDownloadCarouselModel, CarouselModel>() {
    /**
     * The parameter is named downloadCarouselModel instead of input; the override still matches by
     * position, and the value goes straight to the repository.
     */
    override suspend fun useCaseFunction(downloadCarouselModel: RequestDownloadCarouselModel): CarouselModel {
        return apiAEATRepository.downloadCarousel(downloadCarouselModel)
    }
}
