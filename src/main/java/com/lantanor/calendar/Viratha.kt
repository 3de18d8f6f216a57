/*
 * Opens the bundled virada page in a WebView with JavaScript, zoom and wide-viewport fitting.
 * Startup sets backpressed and counts a click once ads are initialized. Back routes to a new
 * MainActivity when activityopened is set.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.viratha.*

class Viratha : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.viratha)
        backpressed = true

        // The count is counted only when adinitialized is true; the stored value becomes the old
        // value plus one, so 0 becomes 1.
        if(adinitialized) {
            val clickcount = spref.getInt("clickcount", 0)
            if (clickcount != 0) {
                spref.edit().putInt("clickcount", clickcount + 1).apply()
            } else
            {
                spref.edit().putInt("clickcount", 1).apply()
            }
        }

        WviewViratha.settings.javaScriptEnabled = true
        WviewViratha.settings.builtInZoomControls = true
        WviewViratha.settings.loadWithOverviewMode = true
        WviewViratha.settings.useWideViewPort = true
        // This empty client makes links tapped in the page load inside WviewViratha.
        WviewViratha.webViewClient = object : WebViewClient() {

        }

        WviewViratha.loadUrl("file:///android_asset/2019horoscope/virada.html")
    }

    // The shared activityopened flag picks the path: if set, it is cleared and MainActivity
    // restarts; if not, the default back action runs.
    override fun onBackPressed() {
        if (activityopened) {
            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else super.onBackPressed()
    }
}
