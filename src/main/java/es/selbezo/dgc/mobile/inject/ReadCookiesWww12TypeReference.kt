/*
 * Named subclass that keeps ReadCookiesWww12UseCase's generic type readable at runtime for Kodein
 * lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

class ReadCookiesWww12TypeReference : TypeReference<ReadCookiesWww12UseCase>()
