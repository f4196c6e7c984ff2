/*
 * Captures the use case type for Kodein by subclassing TypeReference, keeping its generic argument
 * at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SaveContentMenuUseCase

import org.kodein.di.TypeReference

internal class SaveContentMenuTypeReference : TypeReference<SaveContentMenuUseCase>()
