/*
 * Type token that keeps DeleteCookiesWww6UseCase's full type available at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import org.kodein.di.TypeReference

internal class DeleteCookiesWww6UseCaseTypeReferenceAlt : TypeReference<DeleteCookiesWww6UseCase>()
