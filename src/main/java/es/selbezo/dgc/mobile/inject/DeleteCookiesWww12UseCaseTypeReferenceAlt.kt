/*
 * Type token for DeleteCookiesWww12UseCase, keeping its full generic type for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import org.kodein.di.TypeReference

internal class DeleteCookiesWww12UseCaseTypeReferenceAlt : TypeReference<DeleteCookiesWww12UseCase>()
