/*
 * Shows the app's home menu as a ListView of twelve entries, each opening a feature screen or
 * sharing the app, and manages the ads around it. onCreate builds the exit dialog, opens the
 * shared preferences, starts loading an interstitial, attaches an adapter that reads the top-level
 * list, and then fills that list through initlist. Screens such as Numeralogy set backpressed and
 * raise the stored clickcount, and onResume shows the interstitial once that count reaches four,
 * then resets it. Back presses open a non-cancelable popup with its own banner ad: Yes ends the
 * process and No rebuilds the dialog.
 */
package com.lantanor.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {

    /**
     * The exit-confirmation dialog shown by onBackPressed; the No button replaces it with a new
     * instance each time.
     */
    lateinit var alertDialog: AlertDialog
    private lateinit var adapter: BaseAdapter
    /**
     * The builder is kept so the No handler in LoadDialog can create fresh dialogs from it.
     */
    lateinit var dialog: AlertDialog.Builder
    /**
     * Holds the banner of the most recently inflated popup, reassigned on every LoadDialog call.
     */
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        dialog = AlertDialog.Builder(this)
        // alertDialog must exist before LoadDialog runs, because LoadDialog sets its view and its
        // listeners refer to it.
        alertDialog = dialog.create();
        LoadDialog()

        // spref is process-wide; detail screens read it only after adinitialized is true, which is
        // set below, after this assignment.
        spref = getSharedPreferences(packageName.toString()+ ".PREF",Context.MODE_PRIVATE)

        MobileAds.initialize(this,resources.getString(R.string.admob_app_id))
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = resources.getString(R.string.admob_interstitial)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Tells other screens that spref and mInterstitialAd are ready to use.
        adinitialized = true

        // Reloading after a failure and after a close keeps a loaded ad on hand for the next
        // onResume check.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }

            override fun onAdClosed() {
                super.onAdClosed()
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }

        // The adapter reads the top-level list on every call, so getCount is 0 until initlist
        // replaces the list.
        adapter = object : BaseAdapter(){
            override fun getView(position : Int ,cv : View?,parent : ViewGroup?) : View {
                val view : View
                val vh : ViewHolder
                // Inflates a row only when there is no recycled view; the ViewHolder is kept in
                // the view's tag so recycled rows skip the findViewById lookups.
                if(cv == null){
                    view = LayoutInflater.from(parent?.context).inflate(R.layout.mainviewlistitems,parent,false)
                    vh = ViewHolder(view)
                    view.tag = vh
                }
                else{
                    view = cv
                    vh = cv.tag as ViewHolder
                }

                Glide.with(this@MainActivity).load(list[position].image).into(vh.titleimage)
                vh.titlehin.text = list[position].titlehin
                vh.titleeng.text = list[position].titleeng

                // The listener is set again on every bind so a recycled row uses its current
                // position. Positions follow the list order, not the title numbers: position 6 is
                // the listtitle8 entry and opens AuspiciousDay, and position 11, the last entry,
                // shares the app.
                vh.cardView.setOnClickListener {
                    if(position == 0){
                        fragnumber = 0
                        val i = Intent(this@MainActivity,ActivityCalendar::class.java)
                        startActivity(i)
                    }

                    if(position == 1){
                        val i = Intent(this@MainActivity,Gowripanjangam::class.java)
                        startActivity(i)
                    }

                    if(position == 2){
                        val i = Intent(this@MainActivity,DailyHoroscope::class.java)
                        startActivity(i)
                    }

                    if(position == 3){
                        val i = Intent(this@MainActivity,Holiday::class.java)
                        startActivity(i)
                    }

                    if(position == 4){
                        val i = Intent(this@MainActivity,DailyInformation::class.java)
                        startActivity(i)
                    }

                    if(position == 5){
                        val i = Intent(this@MainActivity,Viratha::class.java)
                        startActivity(i)
                    }

                    if(position==11){
                        // Sends plain text made of the store listing address plus this app's
                        // package name, with no chooser wrapped around the intent.
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this@MainActivity.packageName)
                        shareIntent.type = "text/plain"
                        startActivity(shareIntent)
                    }

                    if(position == 6){
                        val i = Intent(this@MainActivity,AuspiciousDay::class.java)
                        startActivity(i)
                    }

                    if(position == 7){
                        val i = Intent(this@MainActivity,Ragu::class.java)
                        startActivity(i)
                    }

                    if(position == 8){
                        val i = Intent(this@MainActivity,Numeralogy::class.java)
                        startActivity(i)
                    }

                    if(position == 9){
                        val i = Intent(this@MainActivity,Star::class.java)
                        startActivity(i)
                    }

                    if(position == 10){
                        val i = Intent(this@MainActivity,Vasthu::class.java)
                        startActivity(i)
                    }
                }

                return view
            }

            override fun getItem(position : Int) : Any {
                return 0
            }

            override fun getItemId(position : Int) : Long {
                return 0
            }

            override fun getCount() : Int {
                return list.size
            }

        }
        val lView = findViewById<ListView>(R.id.lView)
        // The adapter is attached while the list is still empty; initlist fills the list and
        // notifies it afterwards.
        lView.adapter = adapter

        initlist()

    }

    /**
     * Builds the twelve menu entries, each a pair of title strings plus a drawable; their order
     * must match the position checks in the click listener.
     */
    fun initlist() {
        list = mutableListOf(
            Data(
                resources.getString(R.string.listtitle1hin),
                resources.getString(R.string.listtitle1eng),
                R.drawable.month
            ),
            Data(
                resources.getString(R.string.listtitle2hin),
                resources.getString(R.string.listtitle2eng),
                R.drawable.gowri_raagu
            ),
            Data(
                resources.getString(R.string.listtitle3hin),
                resources.getString(R.string.listtitle3eng),
                R.drawable.rasi
            ),
            Data(
                resources.getString(R.string.listtitle4hin),
                resources.getString(R.string.listtitle4eng),
                R.drawable.holiday20
            ),
            Data(
                resources.getString(R.string.listtitle5hin),
                resources.getString(R.string.listtitle5eng),
                R.drawable.mess
            ),
            Data(
                resources.getString(R.string.listtitle6hin),
                resources.getString(R.string.listtitle6eng),
                R.drawable.vira
            ),
            Data(
                resources.getString(R.string.listtitle8hin),
                resources.getString(R.string.listtitle8eng),
                R.drawable.suba20
            ),
            Data(
                resources.getString(R.string.listtitle9hin),
                resources.getString(R.string.listtitle9eng),
                R.drawable.gowri_raagu
            ),
            Data(
                resources.getString(R.string.listtitle10hin),
                resources.getString(R.string.listtitle10eng),
                R.drawable.numer
            ),
            Data(
                resources.getString(R.string.listtitle11hin),
                resources.getString(R.string.listtitle11eng),
                R.drawable.temple
            ),
            Data(
                resources.getString(R.string.listtitle12hin),
                resources.getString(R.string.listtitle12eng),
                R.drawable.vasthu
            ),
            Data(
                resources.getString(R.string.listtitle13hin),
                resources.getString(R.string.listtitle13eng),
                R.drawable.share_flat
            )
        )

        // Makes the already attached ListView re-read list.size and redraw its rows.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // After returning from a detail screen, show the interstitial once enough screens were opened
        if(backpressed) {
            sprefclickcount = spref.getInt("clickcount", 0)
            if (mInterstitialAd.isLoaded && sprefclickcount >= 4) {
                mInterstitialAd.show()
                backpressed = false
                sprefclickcount = 0
                spref.edit().putInt("clickcount", 0).apply()
            }
        }
    }


    /**
     * Back never finishes this activity directly; only the dialog's Yes button leaves the app.
     */
    override fun onBackPressed() {
        alertDialog.show()
    }

    /**
     * Each call inflates a new popup view with a new AdView, sets it on the current alertDialog,
     * wires both buttons and requests a banner ad.
     */
    fun LoadDialog(){
        val v = layoutInflater.inflate(R.layout.popup,null,false)
        alertDialog.setView(v)
        val buttonYes = v.findViewById<Button>(R.id.buttonYes)
        val buttonNo = v.findViewById<Button>(R.id.buttonNo)

        buttonYes.setOnClickListener(object : View.OnClickListener{
            override fun onClick(vv: View?) {
                // Ends the whole process at once rather than finishing the activity.
                System.exit(0)
            }
        })

        buttonNo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(vv: View?) {
                alertDialog.dismiss()
                // Rebuilds the dialog and its popup so its banner loads a new ad the next time the
                // dialog is shown; a dialog that was shown once keeps the view it was built with.
                alertDialog = dialog.create()
                LoadDialog()
            }
        })

        mAdView = v.findViewById<AdView>(R.id.adViewpopup)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Without this, a back press or an outside tap could dismiss the dialog, bypassing both
        // buttons.
        alertDialog.setCancelable(false)
    }
}
