/*
 * Named subclass that keeps SaveCookiesWww12UseCase's generic type readable at runtime for Kodein
 * lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

class SaveCookiesWww12TypeReference : TypeReference<SaveCookiesWww12UseCase>()
