/*
 * Supplies a Kodein binding with the FragmentManager of the fragment passed in at construction.
 */
package es.selbezo.dgc.mobile.inject

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.kodein.di.bindings.NoArgBindingKodein

class FragmentManagerProvider(val fragment: Fragment) :
    (NoArgBindingKodein<Any>) -> FragmentManager  {
    /**
     * requireFragmentManager throws IllegalStateException if the fragment is not attached when the
     * binding runs.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): FragmentManager = fragment.requireFragmentManager()
}
