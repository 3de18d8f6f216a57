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

        var cm : ConnectivityManager? = null
        cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var netInfo = cm!!.activeNetworkInfo
        if (netInfo?.isConnectedOrConnecting == true)
        {

        }
        else
        {
            findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            findViewById<TextView>(R.id.tv_loading_adf).text = this.getString(R.string.no_internet)
        }

        contents.removeAll(contents)
        description.removeAll(description)
        imageurl.removeAll(imageurl)

        mAdView = findViewById(R.id.adViewdailyinfo)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        backpressed = true

        if (adinitialized){
            val getcount = spref.getInt("clickcount",0)
            if (getcount != 0)
            {
                spref.edit().putInt("clickcount", getcount+1).apply()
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

                var imgurl = imageurl[position]

                Glide
                    .with(this@DailyHoroscope)
                    .load(imgurl)
                    .into(vh.iviewnews)

                vh.iviewnews.setPadding(30, 30, 30, 30)
                vh.title.text = contents[position]
                vh.desc.text = Html.fromHtml(description[position])
                return view
            }
            override fun getItem(position: Int): Any {
                return 0
            }
            override fun getItemId(position: Int): Long {
                return 0
            }
            override fun getCount(): Int {
                return contents.size
            }
        }

        val lview = findViewById<ListView>(R.id.lView)

        lview.adapter= adapter

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiInterface = retrofit.create(ApiInterface::class.java)

        apiInterface.getData1().enqueue(object : Callback<RESPONSE2> {
            override fun onResponse(call: Call<RESPONSE2>, response: Response<RESPONSE2>) {
                if (isFinishing || isDestroyed) return
                val resource2 = response!!.body()
                val list = resource2?.result ?: return onFailure(call, HttpException(response))
                val movieSize = list.size

                for (i in 0 ..movieSize-1)
                {
                    val dataf = list.get(i)
                    contents.add(i, dataf.post_title.toString())
                    description.add(i, dataf.post_content.toString())
                    imageurl.add(i, dataf.guid.toString())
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
