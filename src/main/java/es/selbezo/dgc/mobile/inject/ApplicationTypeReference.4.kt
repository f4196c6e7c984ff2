package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * Token for the Application binding; the argument must stay concrete, not generic.
 */
class ApplicationTypeReference : TypeReference<Application>()
