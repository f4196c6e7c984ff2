package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Captures SaveCookiesWww12UseCase for type-based lookup in the Kodein container.
 */
class SaveCookiesWww12UseCaseTypeReference : TypeReference<SaveCookiesWww12UseCase>()
