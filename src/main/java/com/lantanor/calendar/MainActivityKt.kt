/*
 * Process-wide state shared by the activities: the preferences handle, the click counter, the
 * interstitial, the ad and return flags, and the menu entries.
 */
@file:JvmName("MainActivityKt")

package com.lantanor.calendar

import android.content.SharedPreferences
import com.google.android.gms.ads.InterstitialAd

var fragnumber = 0

lateinit var spref: SharedPreferences
var sprefclickcount = 0

lateinit var mInterstitialAd: InterstitialAd

var backpressed = false
var adinitialized = false

var list: List<Data> = mutableListOf()
