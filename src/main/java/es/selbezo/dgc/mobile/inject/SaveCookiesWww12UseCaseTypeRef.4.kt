package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps SaveCookiesWww12UseCase readable at runtime despite type erasure.
 */
internal class SaveCookiesWww12UseCaseTypeRef : TypeReference<SaveCookiesWww12UseCase>()
