package com.lantanor.calendar

import android.app.Activity
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferencePagesTest {
    @Test
    fun eachScreenLoadsItsBundledPage() {
        mapOf<Class<out Activity>, Pair<Int, String>>(
            Gowripanjangam::class.java to (R.id.WviewGowri to "2019horoscope/gowri.html"),
            Holiday::class.java to (R.id.WviewHoliday to "2019horoscope/holiday.html"),
            Viratha::class.java to (R.id.WviewViratha to "2019horoscope/virada.html"),
            AuspiciousDay::class.java to (R.id.WviewAD to "2019horoscope/suba.html"),
            Ragu::class.java to (R.id.WviewRagu to "2019horoscope/ragu.html"),
            Numeralogy::class.java to (R.id.WviewNumeralogy to "2019horoscope/number.html"),
            Star::class.java to (R.id.WviewStar to "2019horoscope/temple.html"),
            Vasthu::class.java to (R.id.WviewVasthu to "2019horoscope/vasthu.html"),
            FastingDays::class.java to (R.id.webViewFD to "fastingdays/virada.html"),
            HOROSCOPE::class.java to (R.id.WebviewHORO to "2019horoscope/2020.html"),
        ).forEach { (screen, page) ->
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertEquals("file:///android_asset/" + page.second, shadowOf(activity.findViewById<WebView>(page.first)).lastLoadedUrl)
            assertTrue(activity.assets.open(page.second).reader().readText().contains("<title>"))
        }
    }
}
