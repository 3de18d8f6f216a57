package com.lantanor.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

/**
 * Looks up a row's views once for reuse. Each id must exist in the layout, or the cast throws.
 */
class ViewHolder(view: View) {
    var cardView: CardView
    var titleimage: ImageView
    var titlehin: TextView
    var titleeng: TextView

    init {
        this.cardView = view.findViewById<View>(R.id.CardViewclick) as CardView
        this.titleimage = view.findViewById<View>(R.id.iview) as ImageView
        this.titlehin = view.findViewById<View>(R.id.tv_title_hin) as TextView
        this.titleeng = view.findViewById<View>(R.id.tv_title_eng) as TextView
    }
}
