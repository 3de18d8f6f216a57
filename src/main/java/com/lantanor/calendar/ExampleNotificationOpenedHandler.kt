package com.lantanor.calendar

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

/**
 * Set by OpenActivity. The opened screen's back press clears it and routes to MainActivity.
 */
var activityopened = false
class ExampleNotificationOpenedHandler : OneSignal.NotificationOpenedHandler {
    // This fires when a notification is opened by tapping on it.
    override fun notificationOpened(result: OSNotificationOpenResult) {
        val actionType = result.action.type
        val data = result.notification.payload.additionalData
        System.out.print("OneSignal Notification Opened")

        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID)
        // This is not an activity context, which is why every launch below adds
        // FLAG_ACTIVITY_NEW_TASK.
        val context: Context = GlobalApplication.getAppContext()

        if (data != null) {
            // The null fallback makes a missing KEY give null, so none of the branches below
            // match.
            val customKey = data.optString("KEY", null)
            if (customKey != null) {
                Log.i("OneSignalExample", "customkey set with value: $customKey")
            }
            // 0 - Today's information
            if (customKey == "0") {
                val myIntent = Intent(context, ActivityCalendar::class.java)
                OpenActivity(myIntent,context)
            }
            // 3 - Opens today's horoscope and same for all rasis
            if (customKey == "3") {
                val myIntent = Intent(context, DailyHoroscope::class.java)
                OpenActivity(myIntent,context)
            }
            // 4 - Holidays this month
            if (customKey == "4"){
                val myIntent = Intent(context, IndianHolidayList::class.java)
                OpenActivity(myIntent,context)
            }
            // 5 - Opens daily information with full text
            if (customKey == "5"){
                val myIntent = Intent(context, DailyInformation::class.java)
                OpenActivity(myIntent,context)
            }
            // 6 - Opens fasting days with full text
            if (customKey == "6"){
                val myIntent = Intent(context, FastingDays::class.java)
                OpenActivity(myIntent,context)
            }
            // 7 - Opens 12 rasi horoscope with full text
            if (customKey == "7"){
                val myIntent = Intent(context, HOROSCOPE::class.java)
                OpenActivity(myIntent,context)
            }
            // 8 - Opens Auspicious day
            if (customKey == "8"){
                val myIntent = Intent(context, AuspiciousDay::class.java)
                OpenActivity(myIntent,context)
            }
            // 13 - Update play store for a new Features
            if (customKey == "13"){
                val appPackageName = context.packageName // getPackageName() from Context or Activity object
                // Started from the application context, so a new task is required
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

        }

    }

    private fun OpenActivity(myIntent: Intent, context: Context){
        activityopened = true
        // NEW_TASK is required when starting from the application context. REORDER_TO_FRONT brings
        // an existing instance forward instead of stacking a new one.
        myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(myIntent)
    }

}
