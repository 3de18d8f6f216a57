/*
 * Fetches horoscope posts over Retrofit and shows them in a ListView of cards, each with a title,
 * an HTML body and an image loaded by Glide. The rows come from three shared top-level lists,
 * contents, description and imageurl: onCreate clears them, onResponse fills them, and the
 * anonymous BaseAdapter reads them by position, so they must stay equal in length and order. A
 * spinner and loading text stay on screen until the data arrives or a no-internet message replaces
 * them. The screen also raises the click counter and loads a banner ad.
 */
package com.lantanor.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.selvifen.hindicalendar.POJO.RESPONSE2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DailyHoroscope : AppCompatActivity() {
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_info)

        // A missing or disconnected network only swaps the spinner for the no-internet text; the
        // request below is still made.
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo?.isConnectedOrConnecting != true)
        {
            findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            findViewById<TextView>(R.id.tv_loading_adf).text = this.getString(R.string.no_internet)
        }

        // Empties the shared lists so rows from an earlier visit are neither shown again nor
        // shifted by the index-based inserts in onResponse.
        contents.removeAll(contents)
        description.removeAll(description)
        imageurl.removeAll(imageurl)

        mAdView = findViewById(R.id.adViewdailyinfo)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        backpressed = true

        // Uses the same counter as the other screens: the stored count rises by one, and an absent
        // value becomes 1.
        if (adinitialized){
            val clickcount = spref.getInt("clickcount",0)
            if (clickcount != 0)
            {
                spref.edit().putInt("clickcount", clickcount+1).apply()
            }
            else
            {
                spref.edit().putInt("clickcount", 1).apply()
            }
        }

        adapter = object : BaseAdapter() {

            @SuppressLint("CheckResult")
            override fun getView(position: Int, cv: View?, parent: ViewGroup?): View {

                val view: View
                val vh: DailyNewsVH
                // Inflates a card only when no recycled view is offered, caching its DailyNewsVH
                // in the tag so reused rows skip the view lookups.
                if (cv == null)
                {
                    view = LayoutInflater.from(parent?.context).inflate(R.layout.cardviewnews, parent, false)
                    vh = DailyNewsVH(view)
                    view.tag = vh
                }
                else
                {
                    view = cv
                    vh = cv.tag as DailyNewsVH
                }

                Glide
                    .with(this@DailyHoroscope)
                    .load(imageurl[position])
                    .into(vh.iviewnews)

                vh.iviewnews.setPadding(30, 30, 30, 30)
                vh.title.text = contents[position]
                // Renders the post content's HTML markup as styled text.
                vh.desc.text = Html.fromHtml(description[position])
                return view
            }
            override fun getItem(position: Int): Any {
                return 0
            }
            override fun getItemId(position: Int): Long {
                return 0
            }
            // Row count follows contents alone, so description and imageurl must hold at least as
            // many entries.
            override fun getCount(): Int {
                return contents.size
            }
        }

        val lview = findViewById<ListView>(R.id.lView)

        lview.adapter= adapter

        // A new client is built on each onCreate, with Gson mapping the JSON body into RESPONSE2.
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiInterface = retrofit.create(ApiInterface::class.java)

        apiInterface.getHoroscope().enqueue(object : Callback<RESPONSE2> {
            override fun onResponse(call: Call<RESPONSE2>, response: Response<RESPONSE2>) {
                // The callback can arrive after the activity has closed, so it returns before
                // touching any views.
                if (isFinishing || isDestroyed) return
                // A null body or null result is passed to onFailure with an HttpException wrapping
                // the response, which shows the no-internet text.
                val list = response.body()?.result ?: return onFailure(call, HttpException(response))

                // If the result is empty, the loop body never runs, so the spinner stays visible
                // and the adapter is not notified.
                for (i in list.indices)
                {
                    val item = list[i]
                    contents.add(i, item.post_title.toString())
                    description.add(i, item.post_content.toString())
                    imageurl.add(i, item.guid.toString())
                    // After the last item, hides the loading views and reverses all three lists
                    // together so they stay aligned; items A, B, C are displayed as C, B, A.
                    if (i == list.size-1)
                    {
                        findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_loading_adf).visibility = View.GONE
                        contents.reverse()
                        description.reverse()
                        imageurl.reverse()
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<RESPONSE2>, t: Throwable) {
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                findViewById<TextView>(R.id.tv_loading_adf).text = getString(R.string.no_internet)
            }

        })
    }

    override fun onBackPressed() {
        if (activityopened)
        {
            activityopened = false
            finish()
            this.startActivity(Intent(this, MainActivity::class.java))
        }
        else
        {
            super.onBackPressed()
        }
    }
}
