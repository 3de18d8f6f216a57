/*
 * Supplies pager pages, one per entry in list, each titled by that entry and built fresh by
 * FragmentMonth.newInstance(position). FragmentStatePagerAdapter may drop off-screen fragments and
 * call getItem again for them.
 */
package com.lantanor.calendar

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, internal var list: List<String>, internal var ctx: Context) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        println("getItem position ViewPagerAdapter = " + position)
        return FragmentMonth.newInstance(position)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list[position]
    }
}
