package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Lets Kodein resolve the Android Application by its exact captured type.
 */
class ApplicationTypeRef : TypeReference<Application>()
