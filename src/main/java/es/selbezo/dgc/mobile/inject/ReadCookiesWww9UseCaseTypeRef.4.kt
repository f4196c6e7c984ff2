package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Keeps ReadCookiesWww9UseCase as a runtime type argument despite JVM generic erasure.
 */
class ReadCookiesWww9UseCaseTypeRef : TypeReference<ReadCookiesWww9UseCase>()
