package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps SaveCookiesWww9UseCase in class metadata so Kodein can resolve it.
 */
internal class SaveCookiesWww9UseCaseTypeRef : TypeReference<SaveCookiesWww9UseCase>()
