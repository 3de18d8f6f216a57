package com.lantanor.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout

/**
 * Month tabs over a pager, with a banner ad below, each page showing one month.
 */
class IndianHolidayList : AppCompatActivity() {


    var tablist2: ArrayList<String> = ArrayList()
    lateinit var viewPagerAdapter2 : ViewPagerAdapter
    lateinit var mAdView2: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.holidaylist)
        backpressed=true
        // Counts this open only when adinitialized is set, storing the old count plus one.
        if (adinitialized) {
            val clickcount=spref.getInt("clickcount",0)
            if(clickcount!=0)
            {
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else spref.edit().putInt("clickcount",1).apply()
        }
        // Insertion order is tab order, January first.
        tablist2.add("JANUARY")
        tablist2.add("FEBRUARY")
        tablist2.add("MARCH")
        tablist2.add("APRIL")
        tablist2.add("MAY")
        tablist2.add("JUNE")
        tablist2.add("JULY")
        tablist2.add("AUGUST")
        tablist2.add("SEPTEMBER")
        tablist2.add("OCTOBER")
        tablist2.add("NOVEMBER")
        tablist2.add("DECEMBER")
        mAdView2 = findViewById(R.id.adView2)

        val adRequest2 = AdRequest.Builder().build()
        mAdView2.loadAd(adRequest2)
        // 1 is TabLayout.GRAVITY_CENTER.
        findViewById<TabLayout>(R.id.tablayout2).tabGravity = 1
        viewPagerAdapter2 =
            ViewPagerAdapter(supportFragmentManager, tablist2, this as Context)

        findViewById<ViewPagerFixed>(R.id.ViewPager2).adapter = viewPagerAdapter2
        viewPagerAdapter2.notifyDataSetChanged()
        // 12 titles give a limit of 11, so every month page stays alive and swiping never
        // recreates one.
        findViewById<ViewPagerFixed>(R.id.ViewPager2).offscreenPageLimit = tablist2.size-1
        // Runs after the adapter is attached so the tabs are populated from it immediately.
        findViewById<TabLayout>(R.id.tablayout2).setupWithViewPager(findViewById<ViewPagerFixed>(R.id.ViewPager2))
    }

    /**
     * While activityopened is set, back clears it and returns to MainActivity.
     */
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
