/*
 * Shows one bundled HTML page in a zoomable, JavaScript-enabled WebView. onCreate sets the shared
 * backpressed flag and may bump the stored click count before loading the page. Back returns to
 * MainActivity when activityopened is set.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.ragu.*

class Ragu : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ragu)
        backpressed = true

        // The count changes only once ads are initialized. Both branches store the old count plus
        // one, so 0 gives 1 and 3 gives 4.
        if(adinitialized) {
            val clickcount = spref.getInt("clickcount", 0)
            if (clickcount != 0) {
                spref.edit().putInt("clickcount", clickcount + 1).apply()
            } else
            {
                spref.edit().putInt("clickcount", 1).apply()
            }
        }

        WviewRagu.settings.javaScriptEnabled = true
        WviewRagu.settings.builtInZoomControls = true
        WviewRagu.settings.loadWithOverviewMode = true
        WviewRagu.settings.useWideViewPort = true
        // An empty WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        WviewRagu.webViewClient = object : WebViewClient() {

        }

        WviewRagu.loadUrl("file:///android_asset/2019horoscope/ragu.html")
    }

    override fun onBackPressed() {
        // If the flag is set, it is cleared and this screen is replaced by a fresh MainActivity.
        // Otherwise the default back handling runs.
        if (activityopened) {
            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else super.onBackPressed()
    }
}
