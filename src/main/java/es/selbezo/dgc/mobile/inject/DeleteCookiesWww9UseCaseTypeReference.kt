/*
 * Subclasses Kodein's TypeReference so DeleteCookiesWww9UseCase's full type stays readable at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import org.kodein.di.TypeReference

class DeleteCookiesWww9UseCaseTypeReference : TypeReference<DeleteCookiesWww9UseCase>()
