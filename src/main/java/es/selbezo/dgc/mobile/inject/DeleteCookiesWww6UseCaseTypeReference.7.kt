package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Anonymous-style subclass preserves DeleteCookiesWww6UseCase through erasure for TT() lookup.
 */
class DeleteCookiesWww6UseCaseTypeReference : TypeReference<DeleteCookiesWww6UseCase>()
