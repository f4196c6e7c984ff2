// Stand-in for the EasyMVVM library (not served by any registry): an activity with a Kodein scope,
// a toolbar and a NavHostFragment on the graph it names.
package es.babel.easymvvm.android.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * The layout from [getLayout] may hold an androidx Toolbar (the one [hideToolbar] and [showToolbar]
 * act on, titled [getToolbarTitle]; else the theme's action bar) and a NavHostFragment, which gets
 * the graph [getNavGraph] if the layout gives it none.
 */
abstract class EmaToolbarFragmentActivity : AppCompatActivity(), KodeinAware {

    /** The application's bindings, plus this activity's module (whose bindings may say overrides = true). */
    override val kodein by Kodein.lazy {
        extend((applicationContext as KodeinAware).kodein, allowOverride = true)
        import(injectActivityModule(this), allowOverride = true)
    }

    abstract fun injectActivityModule(kodein: Kodein.MainBuilder): Kodein.Module

    @LayoutRes
    abstract fun getLayout(): Int

    @NavigationRes
    abstract fun getNavGraph(): Int

    abstract fun getToolbarTitle(): String

    /** Runs at the end of onCreate, once the layout is set. */
    open fun createActivity(savedInstanceState: Bundle?) {}

    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        toolbar = findToolbar(findViewById(android.R.id.content))
        toolbar?.let { it.title = getToolbarTitle() } ?: supportActionBar?.setTitle(getToolbarTitle())
        createActivity(savedInstanceState)
    }

    override fun onStart() {
        // Here rather than in onCreate, so a subclass may still replace the layout in its onCreate:
        // a NavHostFragment whose container went with the old layout is dropped before it needs it.
        navHost()?.let { host ->
            if (findViewById<View>(host.id) == null) {
                supportFragmentManager.executePendingTransactions() // the host's own, made on inflation
                supportFragmentManager.beginTransaction().remove(host).commitNow()
            } else if (runCatching { host.navController.graph }.isFailure) {
                host.navController.setGraph(getNavGraph())
            }
        }
        super.onStart()
    }

    fun getNavController(): NavController = checkNotNull(navHost()) { "No NavHostFragment in the layout" }.navController

    private fun navHost() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()

    fun hideToolbar() {
        toolbar?.let { it.visibility = View.GONE } ?: supportActionBar?.hide()
    }

    fun showToolbar() {
        toolbar?.let { it.visibility = View.VISIBLE } ?: supportActionBar?.show()
    }

    private fun findToolbar(view: View): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findToolbar(view.getChildAt(i))?.let { return it }
        return null
    }
}
