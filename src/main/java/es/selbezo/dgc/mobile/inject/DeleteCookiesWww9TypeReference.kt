/*
 * Captures the use case type for Kodein, so the generic argument stays readable at runtime through
 * subclassing.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

internal class DeleteCookiesWww9TypeReference : TypeReference<DeleteCookiesWww9UseCase>()
