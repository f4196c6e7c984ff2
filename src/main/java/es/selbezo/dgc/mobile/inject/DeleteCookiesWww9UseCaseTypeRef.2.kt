package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves DeleteCookiesWww9UseCase past erasure for the Kodein lookup by type.
 */
internal class DeleteCookiesWww9UseCaseTypeRef : TypeReference<DeleteCookiesWww9UseCase>()
