package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Lets Kodein resolve the Application by type, read from this superclass argument.
 */
class ApplicationTypeReference : TypeReference<Application>()
