/*
 * Subclasses Kodein's TypeReference so DeleteCookiesWww12UseCase's full type stays readable at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import org.kodein.di.TypeReference

class DeleteCookiesWww12UseCaseTypeReference : TypeReference<DeleteCookiesWww12UseCase>()
