package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Kodein resolves ReadCookiesWww12UseCase through this subclass's generic superclass.
 */
class ReadCookiesWww12UseCaseTypeRef : TypeReference<ReadCookiesWww12UseCase>()
