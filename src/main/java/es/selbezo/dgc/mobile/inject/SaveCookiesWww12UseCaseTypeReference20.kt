/*
 * Gives Kodein a runtime type for SaveCookiesWww12UseCase from the cookiesmanagement package.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import org.kodein.di.TypeReference

class SaveCookiesWww12UseCaseTypeReference20 : TypeReference<SaveCookiesWww12UseCase>()
