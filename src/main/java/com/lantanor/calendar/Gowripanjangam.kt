/*
 * Shows a bundled HTML page in a WebView and, when adinitialized is set, raises a stored click
 * count. Back navigation returns to MainActivity or takes the default step, depending on the
 * shared activityopened flag.
 */
package com.lantanor.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class Gowripanjangam : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gowripanjangam)
        backpressed=true
        if (adinitialized) {
            val clickcount=spref.getInt("clickcount",0)
            // Both branches store the old count plus one: a missing key reads as 0 and becomes 1,
            // a stored 3 becomes 4; apply() writes without blocking.
            if(clickcount!=0)
            {
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else spref.edit().putInt("clickcount",1).apply()
        }
        findViewById<WebView>(R.id.WviewGowri).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.WviewGowri).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.WviewGowri).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.WviewGowri).settings.useWideViewPort = true
        // A WebViewClient is set so that followed links load inside this WebView rather than in
        // another app.
        findViewById<WebView>(R.id.WviewGowri).webViewClient = object : WebViewClient() {}
        findViewById<WebView>(R.id.WviewGowri).loadUrl("file:///android_asset/2019horoscope/gowri.html")
    }

    override fun onBackPressed() {
        // The flag is cleared first so the next back press on a later screen takes the default
        // path.
        if (activityopened) {

            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            super.onBackPressed()
        }
    }

}
