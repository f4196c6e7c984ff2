/*
 * Captures the cookie saving use case type for Kodein, keeping the generic argument at runtime
 * through subclassing.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

internal class SaveCookiesWww9TypeReference : TypeReference<SaveCookiesWww9UseCase>()
