package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing records SaveCookiesWww9UseCase in the superclass, so erasure does not lose it.
 */
class SaveCookiesWww9TypeReference : TypeReference<SaveCookiesWww9UseCase>()
