/*
 * Holds the card, the image view and the two text views of one news row. It looks them up once per
 * inflated row, and the !! fails at once if an id is missing.
 */
package com.lantanor.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

class DailyNewsVH(view : View) {
    var cardview = view.findViewById<CardView>(R.id.card_view)!!
    var iviewnews = view.findViewById<ImageView>(R.id.iview_news)!!
    var title = view.findViewById<TextView>(R.id.newstitle)!!
    var desc = view.findViewById<TextView>(R.id.newsdescription)!!
}
