/*
 * Names SaveCookiesWww6UseCase, as the class without the suffix does, for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import org.kodein.di.TypeReference

class SaveCookiesWww6UseCaseTypeReference20 : TypeReference<SaveCookiesWww6UseCase>()
