package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * The generic argument survives erasure because this subclass fixes it in the superclass
 * signature.
 */
class SaveCookiesWww9UseCaseTypeReference : TypeReference<SaveCookiesWww9UseCase>()
