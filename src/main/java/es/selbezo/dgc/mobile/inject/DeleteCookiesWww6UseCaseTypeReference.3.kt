package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesWww6UseCase as a reified generic type for Kodein resolution.
 */
internal class DeleteCookiesWww6UseCaseTypeReference : TypeReference<DeleteCookiesWww6UseCase>()
