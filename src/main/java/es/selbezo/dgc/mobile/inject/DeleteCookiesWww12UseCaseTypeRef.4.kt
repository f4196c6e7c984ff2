package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesWww12UseCase in the superclass signature, readable at runtime despite
 * erasure.
 */
class DeleteCookiesWww12UseCaseTypeRef : TypeReference<DeleteCookiesWww12UseCase>()
