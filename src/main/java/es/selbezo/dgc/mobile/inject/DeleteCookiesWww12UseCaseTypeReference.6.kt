package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * A concrete subclass keeps DeleteCookiesWww12UseCase visible at runtime for lookup by type.
 */
class DeleteCookiesWww12UseCaseTypeReference : TypeReference<DeleteCookiesWww12UseCase>()
