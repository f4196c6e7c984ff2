/*
 * Type reference for SaveCookiesWww6UseCase, the same type as its suffixed sibling.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import org.kodein.di.TypeReference

class SaveCookiesWww6UseCaseTypeReference : TypeReference<SaveCookiesWww6UseCase>()
