package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * type reference for [SaveCookiesWww12UseCase]
*/
internal class SaveCookiesWww12UseCaseTypeRef: TypeReference<SaveCookiesWww12UseCase>()
