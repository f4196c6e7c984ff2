package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Type reference for obtaining the Android application context class by using the DI library.
 */
class ApplicationTypeReference : TypeReference<Application>()
