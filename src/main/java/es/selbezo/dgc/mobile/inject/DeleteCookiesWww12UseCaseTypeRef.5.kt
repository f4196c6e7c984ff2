package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Keeps DeleteCookiesWww12UseCase as the captured runtime type for Kodein lookups.
 */
class DeleteCookiesWww12UseCaseTypeRef : TypeReference<DeleteCookiesWww12UseCase>()
