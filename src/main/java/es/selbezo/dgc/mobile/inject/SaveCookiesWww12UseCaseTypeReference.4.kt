package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Type token for SaveCookiesWww12UseCase, separate from the Www6 and Www9 savers.
 */
class SaveCookiesWww12UseCaseTypeReference : TypeReference<SaveCookiesWww12UseCase>()
