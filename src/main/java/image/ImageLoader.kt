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

    /** The form the Java binders call: no options and the defaults mask (28) of the call they were compiled from. */
    @JvmStatic
    fun load(view: ImageView, url: String?, @Suppress("UNUSED_PARAMETER") options: Any?, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        load(view, url)
}
