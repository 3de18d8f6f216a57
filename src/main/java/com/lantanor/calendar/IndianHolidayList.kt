/*
 * Hosts a banner ad above a tabbed pager with one page per month title, after the same visit
 * counting the other screens do when adinitialized is set. onCreate fills tablist, loads the ad,
 * attaches a ViewPagerAdapter built from tablist to the ViewPagerFixed, and links the TabLayout to
 * that pager. Back handling matches the other activities, keyed on activityopened.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout

class IndianHolidayList : AppCompatActivity() {


    /**
     * Twelve titles appended in onCreate; its size also sets the pager's offscreen limit.
     */
    var tablist: ArrayList<String> = ArrayList()
    lateinit var viewPagerAdapter : ViewPagerAdapter
    lateinit var mAdView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.holidaylist)
        backpressed=true
        if (adinitialized) {
            val clickcount=spref.getInt("clickcount",0)
            if(clickcount!=0)
            {
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else spref.edit().putInt("clickcount",1).apply()
        }
        tablist.add("JANUARY")
        tablist.add("FEBRUARY")
        tablist.add("MARCH")
        tablist.add("APRIL")
        tablist.add("MAY")
        tablist.add("JUNE")
        tablist.add("JULY")
        tablist.add("AUGUST")
        tablist.add("SEPTEMBER")
        tablist.add("OCTOBER")
        tablist.add("NOVEMBER")
        tablist.add("DECEMBER")
        mAdView = findViewById(R.id.adView2)

        val adRequest = AdRequest.Builder().build()
        // A default request with no extra targeting is sent to the adView2 banner.
        mAdView.loadAd(adRequest)
        findViewById<TabLayout>(R.id.tablayout2).tabGravity = TabLayout.GRAVITY_CENTER
        viewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager, tablist, this)

        findViewById<ViewPagerFixed>(R.id.ViewPager2).adapter = viewPagerAdapter
        viewPagerAdapter.notifyDataSetChanged()
        // Twelve titles give a limit of 11, so all pages stay kept on either side of the current
        // one and none is rebuilt when swiping.
        findViewById<ViewPagerFixed>(R.id.ViewPager2).offscreenPageLimit = tablist.size-1
        // setupWithViewPager takes a ViewPager, so ViewPagerFixed is one; the tabs are built from
        // the adapter attached above.
        findViewById<TabLayout>(R.id.tablayout2).setupWithViewPager(findViewById<ViewPagerFixed>(R.id.ViewPager2))
    }

    override fun onBackPressed() {
        if (activityopened) {

            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            super.onBackPressed()
        }
    }
}
