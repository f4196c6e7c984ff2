/*
 * Captures GetNoticeByIdUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetNoticeByIdUseCase
import org.kodein.di.TypeReference

internal class GetNoticeByIdUseCaseTypeRef : TypeReference<GetNoticeByIdUseCase>()
