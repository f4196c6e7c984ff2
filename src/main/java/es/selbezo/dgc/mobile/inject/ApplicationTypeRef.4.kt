package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Captures Application as a runtime type so Kodein can key the binding.
 */
class ApplicationTypeRef : TypeReference<Application>()
