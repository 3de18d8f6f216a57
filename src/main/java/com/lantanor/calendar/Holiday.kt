/*
 * Same flow as the other page screens: count the visit when adinitialized is set, then show a
 * bundled HTML page in a zoomable WebView. Back either returns to MainActivity or behaves as
 * default, depending on activityopened.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class Holiday : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.holiday)

        backpressed = true
        if (adinitialized) {
            val clickcount=spref.getInt("clickcount",0)
            // Either branch leaves the stored value one higher than before, starting at 1 when the
            // key is absent.
            if(clickcount!=0)
            {
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else spref.edit().putInt("clickcount",1).apply()
        }
        findViewById<WebView>(R.id.WviewHoliday).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.WviewHoliday).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.WviewHoliday).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.WviewHoliday).settings.useWideViewPort = true
        // With a client set, links clicked in the page stay in this WebView.
        findViewById<WebView>(R.id.WviewHoliday).webViewClient = object : WebViewClient() {}
        findViewById<WebView>(R.id.WviewHoliday).loadUrl("file:///android_asset/2019horoscope/holiday.html")
    }

    override fun onBackPressed() {
        // A true flag is cleared and replaced by a fresh MainActivity; otherwise the default back
        // handling runs.
        if (activityopened) {

            activityopened = false
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            super.onBackPressed()
        }
    }
}
