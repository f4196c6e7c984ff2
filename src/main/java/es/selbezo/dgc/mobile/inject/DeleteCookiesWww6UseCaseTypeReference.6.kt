package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * A subclass is needed so TT can resolve DeleteCookiesWww6UseCase at runtime.
 */
class DeleteCookiesWww6UseCaseTypeReference: TypeReference<DeleteCookiesWww6UseCase>()
