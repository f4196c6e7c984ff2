package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Lets bindings request the Android Application by its exact type at runtime.
 */
class ApplicationTypeReference : TypeReference<Application>()
