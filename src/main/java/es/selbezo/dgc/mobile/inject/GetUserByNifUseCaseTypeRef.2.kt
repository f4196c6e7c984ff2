package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import org.kodein.di.TypeReference

/**
 * Preserves GetUserByNifUseCase at runtime through the generic superclass of this subclass.
 */
class GetUserByNifUseCaseTypeRef : TypeReference<GetUserByNifUseCase>()
