package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps the generic type argument at runtime despite erasure, for Kodein lookup.
 */
class SaveCookiesWww12UseCaseTypeReference : TypeReference<SaveCookiesWww12UseCase>()
