/*
 * Loads the bundled temple page into a zoomable WebView with JavaScript enabled. Opening marks the
 * shared backpressed flag and, if ads are initialized, adds one to the stored click count. Back
 * goes to MainActivity only while activityopened is set.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.star.*

class Star : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.star)
        backpressed = true

        // When ads are ready, the stored count always ends one higher; a missing or zero count
        // becomes 1.
        if(adinitialized) {
            val clickcount = spref.getInt("clickcount", 0)
            if (clickcount != 0) {
                spref.edit().putInt("clickcount", clickcount + 1).apply()
            } else
            {
                spref.edit().putInt("clickcount", 1).apply()
            }
        }

        WviewStar.settings.javaScriptEnabled = true
        WviewStar.settings.builtInZoomControls = true
        WviewStar.settings.loadWithOverviewMode = true
        WviewStar.settings.useWideViewPort = true
        // Without a client, links could open in an outside browser; this empty one keeps them in
        // WbviewStar.
        WviewStar.webViewClient = object : WebViewClient() {

        }

        WviewStar.loadUrl("file:///android_asset/2019horoscope/temple.html")
    }

    override fun onBackPressed() {
        // Clearing activityopened here means only the first such back press reroutes to
        // MainActivity.
        if (activityopened) {
            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else super.onBackPressed()
    }
}
