package image

import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Loads network images into views through Picasso. */
object ImageLoader {
    /** Loads [url] into [view]; a null url clears the view. */
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        Picasso.get().load(url).into(view)
    }
}
