package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Type token letting Kodein resolve DeleteCookiesWww6UseCase despite JVM generic erasure.
 */
class DeleteCookiesWww6UseCaseTypeReference : TypeReference<DeleteCookiesWww6UseCase>()
