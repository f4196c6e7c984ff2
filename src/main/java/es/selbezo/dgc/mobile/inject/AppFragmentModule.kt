/*
 * Makes a small Kodein module for one fragment, capturing that fragment so lookups in its
 * container are answered without further arguments.
 */
package es.selbezo.dgc.mobile.inject

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.provider

/**
 * The fragment-level bindings of this program: the fragment and its FragmentManager. The view
 * models come from the application module and the navigators from the activity module.
 * FragmentModule.kt, of another program, stays out of the build.
 */
fun generateFragmentModule(fragment: Fragment) = Kodein.Module("FragmentModule") {
    bind<Fragment>() with provider { fragment }
    // FragmentManagerProvider is called anew on every retrieval, so nothing here caches the
    // FragmentManager.
    bind<FragmentManager>() with contexted<Any>().provider(FragmentManagerProvider(fragment))
}
