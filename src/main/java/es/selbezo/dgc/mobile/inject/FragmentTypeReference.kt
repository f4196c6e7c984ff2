/*
 * Named Kodein type token that keeps the AndroidX Fragment type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class FragmentTypeReference: TypeReference<Fragment>()
