package com.lantanor.calendar

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Test
    fun showsTodayThenOpensHomeAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(Date()),
            splash.findViewById<TextView>(R.id.tv_date_splash).text.toString())

        Thread.sleep(3300)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
