package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase

import org.kodein.di.TypeReference

/**
 * A subclass is needed so TT can recover AutenticaDniNieContrasteUseCase despite erasure.
 */
class AutenticaDniNieContrasteUseCaseTypeReference: TypeReference<AutenticaDniNieContrasteUseCase>()
