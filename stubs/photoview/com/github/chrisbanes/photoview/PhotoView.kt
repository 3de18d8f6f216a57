/*
 * Stand-in for PhotoView 2.x, the zoomable ImageView, which no registry reachable here serves:
 * a plain ImageView that layouts can hold and Glide can load into, without pinch zoom.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
