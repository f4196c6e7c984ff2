/*
 * Subclasses TypeReference so Kodein keeps ReadCookiesWww6UseCase as a captured runtime type
 * token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import org.kodein.di.TypeReference

class ReadCookiesWww6UseCaseTypeReference : TypeReference<ReadCookiesWww6UseCase>()
