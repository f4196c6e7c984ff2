package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves SaveCookiesWww12UseCase past erasure for the Kodein lookup by type.
 */
internal class SaveCookiesWww12UseCaseTypeRef : TypeReference<SaveCookiesWww12UseCase>()
