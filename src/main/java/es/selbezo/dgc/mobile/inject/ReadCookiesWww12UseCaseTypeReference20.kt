/*
 * Captures the cookie-management ReadCookiesWww12UseCase so TT can resolve it from Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import org.kodein.di.TypeReference

class ReadCookiesWww12UseCaseTypeReference20 : TypeReference<ReadCookiesWww12UseCase>()
