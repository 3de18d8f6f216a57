/*
 * Loads a bundled HTML page into a zoomable WebView, counting the visit under clickcount when
 * adinitialized is set. Back handling either restarts MainActivity or uses the default step, based
 * on activityopened.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class HOROSCOPE : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.horoscope)

        backpressed=true
        if (adinitialized) {
            val clickcount=spref.getInt("clickcount",0)
            // An unset count reads as 0 and is stored as 1; any other value n is stored as n + 1.
            if(clickcount!=0)
            {
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else spref.edit().putInt("clickcount",1).apply()
        }
        findViewById<WebView>(R.id.WebviewHORO).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.WebviewHORO).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.WebviewHORO).settings.loadWithOverviewMode = true
        // Overview mode with a wide viewport lets a page wider than the screen open scaled down to
        // fit its width.
        findViewById<WebView>(R.id.WebviewHORO).settings.useWideViewPort = true
        findViewById<WebView>(R.id.WebviewHORO).webViewClient = object : WebViewClient() {}
        findViewById<WebView>(R.id.WebviewHORO).loadUrl("file:///android_asset/2019horoscope/2020.html")
    }

    override fun onBackPressed() {
        // When set, the flag is reset, this screen finishes and MainActivity is started in place
        // of the default back step.
        if (activityopened) {

            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            super.onBackPressed()
        }
    }
}
