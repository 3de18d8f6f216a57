/*
 * Shows a bundled HTML page in a WebView and feeds the main screen's interstitial logic. Opening
 * it sets backpressed so that MainActivity.onResume checks the count, and, once ads are
 * initialized, adds one to the stored clickcount.
 */
package com.lantanor.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class Numeralogy : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.numeralogy)
        backpressed = true
        // Count opened screens toward the next interstitial
        if(adinitialized) {
            // Both branches store clickcount + 1, since a missing count reads as 0.
            val clickcount = spref.getInt("clickcount", 0)
            if (clickcount != 0)
                spref.edit().putInt("clickcount", clickcount + 1).apply()
            else
                spref.edit().putInt("clickcount", 1).apply()
        }

        val webView = findViewById<WebView>(R.id.WviewNumeralogy)

        // JavaScript is enabled for the bundled page; the wide viewport and overview mode fit the
        // page to the screen width, and the zoom controls allow enlarging it.
        webView.settings.javaScriptEnabled = true

        webView.settings.builtInZoomControls = true

        webView.settings.loadWithOverviewMode = true

        webView.settings.useWideViewPort = true

        // An empty WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        webView.webViewClient = object : WebViewClient() {}

        findViewById<WebView>(R.id.WviewNumeralogy).loadUrl("file:///android_asset/2019horoscope/number.html")
    }

    override fun onBackPressed() {
        // When activityopened is set, it is cleared and MainActivity is started anew; otherwise
        // back behaves as usual.
        if(activityopened) {
            activityopened = false
            finish()
            startActivity(Intent(this,MainActivity::class.java))
        }
        else {
            super.onBackPressed()
        }
    }

}
