package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Kodein reads SaveCookiesWww12UseCase from this subclass's generic supertype at runtime.
 */
class SaveCookiesWww12UseCaseTypeReference: TypeReference<SaveCookiesWww12UseCase>()
