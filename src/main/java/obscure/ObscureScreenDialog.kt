package obscure

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

/** Covers the whole screen while the app is locked, so its content can't be seen. */
class ObscureScreenDialog : DialogFragment() {
    /** Runs once the dialog is on screen. */
    var onShown: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.DKGRAY) }

    override fun onStart() {
        super.onStart()
        onShown?.invoke()
        onShown = null
    }

    companion object {
        private const val TAG = "obscure_screen_dialog"

        /** The dialog already added to [activity], if any. */
        fun find(activity: AppCompatActivity): ObscureScreenDialog? =
            activity.supportFragmentManager.findFragmentByTag(TAG) as? ObscureScreenDialog
    }
}
