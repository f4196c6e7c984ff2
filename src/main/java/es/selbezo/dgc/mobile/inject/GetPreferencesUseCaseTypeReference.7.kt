package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Type token letting Kodein bind and resolve GetPreferencesUseCase without erasure losses.
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
