/*
 * Shows one news item picked by the shared newspos index, taking its title, HTML description and
 * image from the shared contents, description and imageurl lists. Each open adds one to the stored
 * click count. Once the count read at open reaches 4, an interstitial is loaded and shown, and
 * showing it resets the count to 0. A banner ad loads on every open.
 */
package com.lantanor.calendar

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class ReadingActivity : AppCompatActivity() {

    lateinit var mAdView : AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading)

        val newstitle = findViewById<TextView>(R.id.newstitlereading)
        newstitle.text = contents[newspos]
        val newsdescription = findViewById<TextView>(R.id.newsdescriptionreading)
        // fromHtml turns the description's markup into styled text, so raw tags are not shown.
        newsdescription.text =  Html.fromHtml(description[newspos])

            Glide.with(this)
                .load(imageurl[newspos])
                .into(findViewById(R.id.iview_newsreading))

            val spref = getSharedPreferences(
                this.packageName.toString() + ".PREF", Context.MODE_PRIVATE
            )

            // The count is read before it is incremented, so after a reset the fifth open reads 4
            // and triggers the interstitial.
            val clickcount = spref.getInt("clickcount", 0)
            if (clickcount != 0) {
                spref.edit().putInt("clickcount", clickcount + 1).apply()
            } else {
                spref.edit().putInt("clickcount", 1).apply()
            }


            //Initialising ads

            if (clickcount >= 4) {
                MobileAds.initialize(this, getResources().getString(R.string.admob_app_id))

                val ad = InterstitialAd(this)
                ad.adUnitId = getResources().getString(R.string.admob_interstitial)
                val adRequest2 = AdRequest.Builder().build()
                ad.loadAd(adRequest2)

                ad.setAdListener(object : AdListener() {
                    // A failed load requests another ad right away, so the show and the reset wait
                    // for a load that succeeds.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        ad.loadAd(AdRequest.Builder().build())
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        ad.show()
                        spref.edit().putInt("clickcount", 0).apply()
                    }
                })
            }

        mAdView = findViewById<AdView>(R.id.adViewreading)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        }
    }
