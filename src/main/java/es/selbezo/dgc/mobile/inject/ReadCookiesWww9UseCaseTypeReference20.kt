/*
 * TypeReference subclass that lets Kodein look up ReadCookiesWww9UseCase by its full type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import org.kodein.di.TypeReference

class ReadCookiesWww9UseCaseTypeReference20 : TypeReference<ReadCookiesWww9UseCase>()
