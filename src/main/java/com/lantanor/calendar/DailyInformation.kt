/*
 * Shows posts fetched from a web API as a list of cards, and opens ReadingActivity when a card is
 * tapped. onCreate first empties the three top-level lists, then binds a BaseAdapter that reads
 * them by index, then enqueues a Retrofit call. That call's reply fills the lists, reverses them
 * and refreshes the adapter. The lists, the adapter and newspos are file-level globals, so they
 * outlive any single instance of this activity.
 */
package com.lantanor.calendar

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.selvifen.hindicalendar.POJO.RESPONSE
import kotlinx.android.synthetic.main.activity_daily_info.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DailyInformation : AppCompatActivity() {
    lateinit var mAdView : AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_info)

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE)  as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnectedOrConnecting == true
        // The request below is still sent; without a connection it fails, and onFailure shows the
        // same message.
        if(!isConnected){
            progress_circular.visibility = View.GONE
            tv_loading_adf.text = getString(R.string.no_internet)
        }
        // Emptying the global lists first keeps a reopened screen from showing the previous
        // instance's posts.
        contents.removeAll(contents)
        description.removeAll(description)
        imageurl.removeAll(imageurl)
        mAdView = findViewById(R.id.adViewdailyinfo)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        backpressed = true

        // Counts one more opening: a stored 4 becomes 5, and a missing or zero value becomes 1.
        if(adinitialized){
            val clickcount = spref.getInt("clickcount",0)
            if(clickcount!=0){
                spref.edit().putInt("clickcount",clickcount+1).apply()
            }
            else{
                spref.edit().putInt("clickcount",1).apply()
            }
        }

        // Customised listview for daily news adapter
        adapter = object : BaseAdapter(){
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

                var vh : DailyNewsVH
                var view = convertView
                // Reuses rows through the view tag, so findViewById runs only when a new row is
                // inflated.
                if(view==null){
                    view = LayoutInflater.from(parent?.context).inflate(R.layout.cardviewnews, parent, false)
                    vh  = DailyNewsVH(view)
                    view.tag = vh
                }
                else{
                    vh = view.tag as DailyNewsVH
                }
                Glide.with(this@DailyInformation).load(imageurl[position]).into(vh.iviewnews)
                vh.title.text = contents[position]
                vh.title.maxLines = 3
                vh.title.gravity = Gravity.CENTER
                // Renders the post's HTML markup as styled text in the card.
                vh.desc.text = Html.fromHtml(description[position])
                vh.desc.maxLines = 5

                vh.cardview.setOnClickListener {
                    // Stores the tapped index in the global newspos before starting the reading
                    // screen.
                    newspos = position
                    val intent = Intent(this@DailyInformation,ReadingActivity::class.java)
                    startActivity(intent)
                }
                return view as View
            }

            override fun getItem(position: Int): Any {
                return 0
            }

            override fun getCount(): Int {
                // The row count comes from contents alone, so description and imageurl must stay
                // index-aligned with it and at least as long.
                return contents.size
            }

            override fun getItemId(position: Int): Long {
                return 0
            }

        }

        val lView = findViewById<ListView>(R.id.lView)
        lView.adapter = adapter

        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val apiInterface: ApiInterface = retrofit.create(ApiInterface::class.java)

        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread,
        // where touching views is allowed.
        apiInterface.getPosts().enqueue(object : Callback<RESPONSE> {

            override fun onResponse(call: Call<RESPONSE>, response: Response<RESPONSE>) {
                // A reply for a screen that is gone would fill the shared lists of the one shown now.
                if (isFinishing || isDestroyed) return
                // No body (for example a non-2xx reply) or no result list counts as a failure.
                val result = response.body()?.result ?: return onFailure(call, HttpException(response))
                // Because the lists were emptied in onCreate, add(i, ...) appends here. With an
                // empty result the body never runs, so nothing is hidden, reversed or refreshed.
                for(i in result.indices){
                    contents.add(i,result[i].post_title.toString())
                    description.add(i, result[i].post_content.toString())
                    imageurl.add(i,result[i].imgfile.toString())
                    if(i==result.size-1){
                        progress_circular.visibility = View.GONE
                        tv_loading_adf.visibility = View.GONE
                        // Newest-first ordering: results A, B, C are stored as A, B, C and end up
                        // C, B, A, with all three lists reversed together.
                        contents.reverse()
                        description.reverse()
                        imageurl.reverse()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            // On failure the lists stay empty and the loading text says that there is no connection.
            override fun onFailure(call: Call<RESPONSE>, t: Throwable) {
                progress_circular.visibility = View.GONE
                tv_loading_adf.text = getString(R.string.no_internet)
            }

        })


    }

    override fun onBackPressed() {
        // activityopened is set by the notification handler; clearing it means later back presses
        // fall through to the default.
        if(activityopened){
            activityopened = false
            finish()
            val myIntent = Intent(this@DailyInformation, MainActivity::class.java)
            startActivity(myIntent)
        }
        else{
            super.onBackPressed()
        }

    }

}
/**
 * Assigned in onCreate; reading it before any DailyInformation has been created throws.
 */
lateinit var adapter: BaseAdapter
var newspos : Int = 0
var contents = arrayListOf<String>()
var description = arrayListOf<String>()
var imageurl = arrayListOf<String>()
