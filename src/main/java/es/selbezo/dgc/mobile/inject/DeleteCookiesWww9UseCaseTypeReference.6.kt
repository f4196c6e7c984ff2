package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps the generic argument available at runtime for Kodein lookup.
 */
class DeleteCookiesWww9UseCaseTypeReference : TypeReference<DeleteCookiesWww9UseCase>()
