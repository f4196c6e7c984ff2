/*
 * Feeds a ViewPager2 from fragments added in order, with a matching title list for tabs. Call
 * addFragment for every page before attach; attach sets this adapter on the pager and, only when
 * both tab layout and pager were given, labels each tab from the title at its position.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DocumentosPortafirmaAdapter(
    fragment: Fragment,
    private val tabLayout: TabLayout? = null,
    private val viewPager2: ViewPager2? = null
) : FragmentStateAdapter(fragment) {
    /**
     * Kept in step with listTitles: index i holds the page titled listTitles[i].
     */
    private val listFragments = ArrayList<Fragment>()
    private val listTitles = ArrayList<String>()

    override fun getItemCount(): Int {
        return listFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance, not a new fragment.
        return listFragments[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        listFragments.add(fragment)
        listTitles.add(title)
    }

    fun attach() {
        viewPager2?.adapter = this
        if (tabLayout != null && viewPager2 != null) {
            setTabLayoutMediator()
        }
    }

    private fun setTabLayoutMediator() {
        TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, position ->
            tab.text = listTitles[position]
        }.attach()
    }
}
