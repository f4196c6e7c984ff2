package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Reusable token for SaveCookiesWww6UseCase bindings and untagged Kodein lookups.
 */
class SaveCookiesWww6UseCaseTypeRef : TypeReference<SaveCookiesWww6UseCase>()
