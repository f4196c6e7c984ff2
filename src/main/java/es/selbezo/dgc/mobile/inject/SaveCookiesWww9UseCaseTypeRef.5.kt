package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference records SaveCookiesWww9UseCase in the superclass signature.
 */
class SaveCookiesWww9UseCaseTypeRef : TypeReference<SaveCookiesWww9UseCase>()
