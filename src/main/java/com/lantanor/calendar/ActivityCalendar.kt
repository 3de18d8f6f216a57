/*
 * Builds a month-tab calendar screen where twelve localized month names feed ViewPagerAdapter,
 * whose pages sit in a ViewPagerFixed linked to a TabLayout. onCreate also loads a banner ad, sets
 * the shared backpressed flag and raises the stored click counter when adinitialized is set. What
 * Back does depends on the shared activityopened flag.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout

class ActivityCalendar : AppCompatActivity() {

    lateinit var viewPagerAdapter : ViewPagerAdapter
    /**
     * Tab titles in calendar order; their count sets both the number of pages and the offscreen
     * limit.
     */
    var tablist: ArrayList<String> = ArrayList()
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)

        tablist.add(this.getResources().getString(R.string.jan))
        tablist.add(this.getResources().getString(R.string.feb))
        tablist.add(this.getResources().getString(R.string.mar))
        tablist.add(this.getResources().getString(R.string.apr))
        tablist.add(this.getResources().getString(R.string.may))
        tablist.add(this.getResources().getString(R.string.june))
        tablist.add(this.getResources().getString(R.string.july))
        tablist.add(this.getResources().getString(R.string.aug))
        tablist.add(this.getResources().getString(R.string.sep))
        tablist.add(this.getResources().getString(R.string.oct))
        tablist.add(this.getResources().getString(R.string.nov))
        tablist.add(this.getResources().getString(R.string.dec))

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        backpressed = true

        // Both branches leave the stored count one higher: an absent or zero value becomes 1, and
        // 4 becomes 5.
        if (adinitialized){
            val clickcount = spref.getInt("clickcount",0)
            if (clickcount != 0)
            {
                spref.edit().putInt("clickcount", clickcount+1).apply()
            }
            else
            {
                spref.edit().putInt("clickcount", 1).apply()
            }
        }

        val tablayout = findViewById<TabLayout>(R.id.tablayout)
        tablayout.tabGravity = TabLayout.GRAVITY_CENTER

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, tablist, this)

        val viewPager = findViewById<ViewPagerFixed>(R.id.ViewPager)
        viewPager.adapter = viewPagerAdapter

        viewPagerAdapter.notifyDataSetChanged()

        // Keeps every other page in memory: with twelve tabs the limit is 11, so months are not
        // rebuilt when switching tabs.
        findViewById<ViewPagerFixed>(R.id.ViewPager).offscreenPageLimit = tablist.size-1
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById(R.id.ViewPager))
    }

    /**
     * When activityopened is set, clears it, closes this screen and opens MainActivity in its
     * place; otherwise uses the default back behavior.
     */
    override fun onBackPressed() {
        if (activityopened)
        {
            activityopened = false
            finish()
            this.startActivity(Intent(this, MainActivity::class.java))
        }
        else
        {
            super.onBackPressed()
        }
    }

}
