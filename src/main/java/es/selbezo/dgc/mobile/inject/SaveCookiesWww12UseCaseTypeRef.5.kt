package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing records SaveCookiesWww12UseCase in the superclass signature, so it survives erasure.
 */
class SaveCookiesWww12UseCaseTypeRef : TypeReference<SaveCookiesWww12UseCase>()
