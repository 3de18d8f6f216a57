package com.lantanor.calendar

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun tap(additionalData: JSONObject): Intent? {
        openNotification(app, additionalData)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun keysOpenTheirScreensAndBackGoesHome() {
        val opened = tap(JSONObject().put("KEY", "5"))!!
        assertEquals(DailyInformation::class.java.name, opened.component!!.className)
        Robolectric.buildActivity(DailyInformation::class.java, opened).setup().get().onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        assertEquals(IndianHolidayList::class.java.name, tap(JSONObject().put("KEY", "4"))!!.component!!.className)
        assertNull(tap(JSONObject().put("other", "1")))
    }
}
