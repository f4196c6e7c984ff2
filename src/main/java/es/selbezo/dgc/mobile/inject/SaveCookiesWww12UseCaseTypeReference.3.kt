package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping SaveCookiesWww12UseCase as the lookup key.
 */
internal class SaveCookiesWww12UseCaseTypeReference : TypeReference<SaveCookiesWww12UseCase>()
