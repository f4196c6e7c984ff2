package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [SaveCookiesWww9UseCase]
*/
internal class SaveCookiesWww9UseCaseTypeRef: TypeReference<SaveCookiesWww9UseCase>()
