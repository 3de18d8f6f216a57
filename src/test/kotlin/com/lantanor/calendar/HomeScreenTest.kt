package com.lantanor.calendar

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = home.findViewById<ListView>(R.id.lView)!!

    private fun row(position: Int) = list.adapter.getView(position, null, list)

    @Test
    fun eachRowOpensItsScreen() {
        assertEquals(12, list.adapter.count)
        assertEquals(home.getString(R.string.listtitle9hin), row(7).findViewById<TextView>(R.id.tv_title_hin).text)
        assertEquals(home.getString(R.string.listtitle9eng), row(7).findViewById<TextView>(R.id.tv_title_eng).text)
        listOf(ActivityCalendar::class, Gowripanjangam::class, DailyHoroscope::class, Holiday::class,
            DailyInformation::class, Viratha::class, AuspiciousDay::class, Ragu::class, Numeralogy::class,
            Star::class, Vasthu::class).forEachIndexed { position, screen ->
            row(position).findViewById<View>(R.id.CardViewclick).performClick()
            assertEquals(screen.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun lastRowSharesTheStoreLink() {
        row(11).findViewById<View>(R.id.CardViewclick).performClick()
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.lantanor.calendar", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backAsksBeforeLeavingAndNoStays() {
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.buttonNo).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again.findViewById<View>(R.id.buttonNo).hasOnClickListeners())
        assertTrue(again.isShowing)
    }
}
