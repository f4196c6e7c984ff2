package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Type token for SaveCookiesWww9UseCase, preserved past erasure by subclassing TypeReference.
 */
class SaveCookiesWww9UseCaseTypeReference : TypeReference<SaveCookiesWww9UseCase>()
