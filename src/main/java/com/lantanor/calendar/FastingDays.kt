/*
 * Shows a bundled HTML page in a WebView after counting one more opening when adinitialized holds.
 * Back returns to MainActivity if a notification opened this screen; otherwise it behaves as
 * usual.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class FastingDays : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fastingdays)
        backpressed = true

        // Same counting as other screens: a missing or zero value becomes 1, and any other value
        // goes up by one.
        if(adinitialized){
            val clickcount = spref.getInt("clickcount", 0)
            if(clickcount!=0){
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else{
                spref.edit().putInt("clickcount",1).apply()
            }
        }

        findViewById<WebView>(R.id.webViewFD).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webViewFD).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.webViewFD).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webViewFD).settings.useWideViewPort = true
        // An empty WebViewClient keeps clicked links loading inside this WebView rather than in an
        // outside browser.
        findViewById<WebView>(R.id.webViewFD).webViewClient = object : WebViewClient() {
        }
        findViewById<WebView>(R.id.webViewFD).loadUrl("file:///android_asset/fastingdays/virada.html");
    }

    override fun onBackPressed() {
        // Clearing the flag first makes only the first back press after a notification go to
        // MainActivity.
        if(activityopened){
            activityopened = false
            finish()
            val myIntent = Intent(this@FastingDays, MainActivity::class.java)
            startActivity(myIntent)
        }
        else{
            super.onBackPressed()
        }

    }
}
