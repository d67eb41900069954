package com.lanvalio.comment.app.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * ViewPager pages: one fragment and title per addFragment, in order.
 */
class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /** Marks the page at index as the one the user sees and every other page as hidden. */
    fun pauseOtherFragments(index: Int) = fragments.forEachIndexed { i, fragment -> fragment.userVisibleHint = i == index }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
