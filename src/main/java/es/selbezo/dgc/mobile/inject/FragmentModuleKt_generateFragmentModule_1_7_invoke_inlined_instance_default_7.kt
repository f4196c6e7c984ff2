package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Captures the [DeleteCookiesWww9UseCase] type for a Kodein lookup.
 */
class FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_7 :
    TypeReference<DeleteCookiesWww9UseCase>()
