package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * The named subclass records SaveCookiesWww9UseCase in its generic superclass, which survives
 * erasure.
 */
class SaveCookiesWww9UseCaseTypeRef : TypeReference<SaveCookiesWww9UseCase>()
