package com.lantanor.calendar

import android.app.Application
import android.content.Context
import com.onesignal.OneSignal

/**
 * Keeps the application context for code that has none, and registers the handler that opens a
 * screen when a push notification is tapped.
 */
class GlobalApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        OneSignal.startInit(this)
            .setNotificationOpenedHandler(ExampleNotificationOpenedHandler())
            .init()
    }

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
