package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Keeps DeleteCookiesWww9UseCase readable at runtime through the generic superclass.
 */
internal class DeleteCookiesWww9UseCaseTypeReference : TypeReference<DeleteCookiesWww9UseCase>()
