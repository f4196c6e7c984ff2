package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Kodein TypeReference subclass that keeps SaveCookiesWww6UseCase from cookiesmanagement as a
 * runtime-readable type.
 */
@Suppress("ClassName")
class SaveCookiesWww6UseCaseRef : TypeReference<SaveCookiesWww6UseCase>()
