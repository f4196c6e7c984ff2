/*
 * Captures the use case type for Kodein, so the generic argument stays readable at runtime through
 * subclassing.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

internal class DeleteCookiesWww6TypeReference : TypeReference<DeleteCookiesWww6UseCase>()
