package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps ReadCookiesWww9UseCase readable at runtime despite generic erasure.
 */
internal class ReadCookiesWww9UseCaseTypeRef: TypeReference<ReadCookiesWww9UseCase>()
