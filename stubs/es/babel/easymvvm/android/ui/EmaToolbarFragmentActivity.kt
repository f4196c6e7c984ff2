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
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * The layout from [getLayout] may hold an androidx Toolbar (the one [hideToolbar] and [showToolbar]
 * act on, titled [getToolbarTitle]; else the theme's action bar) and a FragmentContainerView, which
 * gets a NavHostFragment on [getNavGraph] unless the activity holds one already.
 */
abstract class EmaToolbarFragmentActivity : AppCompatActivity(), KodeinAware {

    /** The application's bindings, plus this activity's module, which may override them. */
    override val kodein by Kodein.lazy(allowSilentOverride = true) {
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
        toolbar = findInLayout(Toolbar::class.java)
        toolbar?.let { it.title = getToolbarTitle() } ?: supportActionBar?.setTitle(getToolbarTitle())
        createActivity(savedInstanceState)
    }

    override fun onStart() {
        // Here rather than in onCreate, so a subclass may still replace the layout in its onCreate.
        if (supportFragmentManager.fragments.none { it is NavHostFragment }) {
            findInLayout(FragmentContainerView::class.java)?.let { container ->
                val host = NavHostFragment.create(getNavGraph())
                supportFragmentManager.beginTransaction().replace(container.id, host)
                    .setPrimaryNavigationFragment(host).commitNow()
            }
        }
        super.onStart()
    }

    fun getNavController(): NavController =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    fun hideToolbar() {
        toolbar?.let { it.visibility = View.GONE } ?: supportActionBar?.hide()
    }

    fun showToolbar() {
        toolbar?.let { it.visibility = View.VISIBLE } ?: supportActionBar?.show()
    }

    private fun <T : View> findInLayout(type: Class<T>, view: View = findViewById(android.R.id.content)): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findInLayout(type, view.getChildAt(i))?.let { return it }
        return null
    }
}
