package com.lantanor.calendar

import android.content.Context
import android.view.View
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdCounterTest {
    @Test
    fun eachOpenedScreenCountsAndHomeWithoutAnAdKeepsTheCount() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get()
        val list = home.findViewById<ListView>(R.id.lView)
        val prefs = home.getSharedPreferences("com.lantanor.calendar.PREF", Context.MODE_PRIVATE)
        listOf(1, 3, 7, 0).forEachIndexed { opened, row ->
            list.adapter.getView(row, null, list).findViewById<View>(R.id.CardViewclick).performClick()
            controller.pause().stop()
            val screen = Robolectric.buildActivity(Class.forName(shadowOf(home).nextStartedActivity.component!!.className)
                .asSubclass(android.app.Activity::class.java)).setup()
            assertEquals(opened + 1, prefs.getInt("clickcount", 0))
            screen.get().onBackPressed()
            screen.pause().stop().destroy()
            controller.restart().resume()
            assertEquals(opened + 1, prefs.getInt("clickcount", 0))
            assertTrue(backpressed)
        }
    }
}
