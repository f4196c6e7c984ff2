package es.selbezo.dgc.mobile.inject

import android.app.Application
import org.kodein.di.TypeReference

/**
 * Named subclass keeps the Application type argument readable at runtime despite erasure.
 */
class ApplicationTypeReference : TypeReference<Application>()
