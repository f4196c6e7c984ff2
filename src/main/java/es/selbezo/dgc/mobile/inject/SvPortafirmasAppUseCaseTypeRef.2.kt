package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SvPortafirmasAppUseCase
import org.kodein.di.TypeReference

/**
 * Named token keeping SvPortafirmasAppUseCase's type past erasure for Kodein lookups.
 */
class SvPortafirmasAppUseCaseTypeRef : TypeReference<SvPortafirmasAppUseCase>()
