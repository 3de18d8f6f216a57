/*
 * Shows today's date for three seconds, then a Timer task finishes this screen and opens
 * MainActivity. onDestroy cancels that Timer.
 */
package com.lantanor.calendar

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_splash_screen.*

class SplashScreen : AppCompatActivity() {
    private lateinit var timer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        val date = System.currentTimeMillis()
        // The pattern gives day, month and four-digit year separated by slashes, in the device's
        // default locale.
        val dateformat = SimpleDateFormat("dd/MM/yyyy")
        val appDate = dateformat.format(date)
        tv_date_splash.text = appDate

        //initialize Timer
        timer = Timer()

        //Schedule Timer Task
        timer.schedule(object : TimerTask() {
            // This runs on the Timer's background thread, not the main thread. finish comes first,
            // so the splash does not stay on the back stack.
            override fun run() {
                finish()
                startActivity(Intent(this@SplashScreen, MainActivity::class.java))

            }
        }, 3000)

    }

    // Leaving before the 3 seconds pass launches nothing, and the timer's thread ends here.
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
