/*
 * Shows one zoomable picture per page: newInstance stores a page index in the arguments bundle,
 * onCreate reads it back into page, onCreateView inflates R.layout.fragment, and onViewCreated
 * uses the index to pick a drawable that Glide loads into the PhotoView of that layout. Which of
 * the two drawable lists is used depends on the top-level fragnumber value as it stands when the
 * view is created. Instances should come from newInstance so the arguments exist before onCreate
 * runs.
 */
package com.lantanor.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

class FragmentMonth : Fragment() {
    /**
     * Null only until onCreate fills it; later code unwraps it with !!.
     */
    private var page: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was built without a bundle, while a bundle lacking
        // the key yields page 0.
        page = arguments!!.getInt("page", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists map index 0 to R.drawable.jan through index 11 to R.drawable.dec, so page
        // must lie in 0..11; page 12 would throw IndexOutOfBoundsException.
        val images = ArrayList<Int>()
        val imagesAlt = ArrayList<Int>()
        images.add(0, R.drawable.jan)
        images.add(1, R.drawable.feb)
        images.add(2, R.drawable.mar)
        images.add(3, R.drawable.apr)
        images.add(4, R.drawable.may)
        images.add(5, R.drawable.jun)
        images.add(6, R.drawable.jul)
        images.add(7, R.drawable.aug)
        images.add(8, R.drawable.sep)
        images.add(9, R.drawable.oct)
        images.add(10, R.drawable.nov)
        images.add(11, R.drawable.dec)

        imagesAlt.add(0, R.drawable.jan)
        imagesAlt.add(1, R.drawable.feb)
        imagesAlt.add(2, R.drawable.mar)
        imagesAlt.add(3, R.drawable.apr)
        imagesAlt.add(4, R.drawable.may)
        imagesAlt.add(5, R.drawable.jun)
        imagesAlt.add(6, R.drawable.jul)
        imagesAlt.add(7, R.drawable.aug)
        imagesAlt.add(8, R.drawable.sep)
        imagesAlt.add(9, R.drawable.oct)
        imagesAlt.add(10, R.drawable.nov)
        imagesAlt.add(11, R.drawable.dec)
        // Only fragnumber 0 or 2 loads an image; for any other value the PhotoView is left as
        // inflated.
        if (fragnumber == 0) {
            Glide.with(activity!!).load(images[page!!])
                .into(requireView().findViewById<PhotoView>(R.id.iViewViewPager))
        }
        if (fragnumber == 2) {
            Glide.with(activity!!).load(imagesAlt[page!!])
                .into(requireView().findViewById<PhotoView>(R.id.iViewViewPager))

        }

    }

    companion object {
        fun newInstance(page: Int): FragmentMonth {
            val fragment = FragmentMonth()
            val args = Bundle()
            args.putInt("page", page)
            fragment.arguments = args
            return fragment
        }
    }
}
