/*
 * Names the cookie-management ReadCookiesAppMovilUseCase as a Kodein lookup type through
 * TypeReference.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import org.kodein.di.TypeReference

class ReadCookiesAppMovilUseCaseTypeReference : TypeReference<ReadCookiesAppMovilUseCase>()
