package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Lets TT() resolve android.app.Application; needs a matching untagged binding.
 */
class ApplicationTypeReference : TypeReference<Application>()
