/*
 * Subclasses Kodein's TypeReference so ReadCookiesWww12UseCase's full type stays readable at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import org.kodein.di.TypeReference

class ReadCookiesWww12UseCaseTypeReference : TypeReference<ReadCookiesWww12UseCase>()
