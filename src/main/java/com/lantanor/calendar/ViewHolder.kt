package com.lantanor.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

/**
 * Looks up a row's views once for reuse. Each id must exist in the layout, or the lookup throws.
 */
class ViewHolder(view: View) {
    var cardView: CardView
    var titleimage: ImageView
    var titlehin: TextView
    var titleeng: TextView

    init {
        this.cardView = view.findViewById(R.id.CardViewclick)
        this.titleimage = view.findViewById(R.id.iview)
        this.titlehin = view.findViewById(R.id.tv_title_hin)
        this.titleeng = view.findViewById(R.id.tv_title_eng)
    }
}
