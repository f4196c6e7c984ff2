package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase

import org.kodein.di.TypeReference

/**
 * Captures the [GetUsersFromDbUseCase] type for a Kodein lookup.
 */
class FragmentModuleKt_generateFragmentModule_1_8_invoke_inlined_instance_default_1 :
    TypeReference<GetUsersFromDbUseCase>()
