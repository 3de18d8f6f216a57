/*
 * Shows an HTML page bundled in the app's assets inside a WebView, after setting the shared
 * backpressed flag and raising the stored click counter. JavaScript and zoom controls are on, and
 * the page is scaled to fit the screen width. Back either returns to MainActivity or behaves
 * normally, depending on activityopened.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class AuspiciousDay : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auspiciousday)

        backpressed = true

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

        val webSettings: WebSettings = findViewById<WebView>(R.id.WviewAD).getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true

        // A WebViewClient with no overrides keeps link navigation inside this WebView rather than
        // passing it to an external browser.
        findViewById<WebView>(R.id.WviewAD).setWebViewClient(object : WebViewClient() {

        })

        findViewById<WebView>(R.id.WviewAD).loadUrl("file:///android_asset/2019horoscope/suba.html")
    }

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
