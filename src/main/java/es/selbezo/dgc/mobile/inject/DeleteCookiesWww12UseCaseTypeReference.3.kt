package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Keeps DeleteCookiesWww12UseCase available at runtime despite JVM generic erasure.
 */
internal class DeleteCookiesWww12UseCaseTypeReference : TypeReference<DeleteCookiesWww12UseCase>()
