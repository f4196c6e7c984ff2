package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Keeps SaveCookiesWww12UseCase available to Kodein despite JVM generic erasure.
 */
class SaveCookiesWww12UseCaseTypeRef : TypeReference<SaveCookiesWww12UseCase>()
