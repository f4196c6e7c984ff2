package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * This subclass keeps the generic argument readable at runtime, which erasure would otherwise
 * remove.
 */
class SaveCookiesWww6UseCaseTypeReference : TypeReference<SaveCookiesWww6UseCase>()
