package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Token for SaveCookiesWww6UseCase, separate from ReadCookiesWww6UseCase despite the shared cookie
 * set.
 */
class SaveCookiesWww6UseCaseTypeReference : TypeReference<SaveCookiesWww6UseCase>()
