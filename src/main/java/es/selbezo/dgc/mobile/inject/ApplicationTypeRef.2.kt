package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Resolves to the platform Application type, not a use case, unlike its siblings.
 */
class ApplicationTypeRef : TypeReference<Application>()
