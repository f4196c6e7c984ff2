/*
 * Named subclass that keeps ReadCookiesWww9UseCase's generic type readable at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

class ReadCookiesWww9TypeReference : TypeReference<ReadCookiesWww9UseCase>()
