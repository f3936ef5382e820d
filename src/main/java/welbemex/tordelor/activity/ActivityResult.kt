package welbemex.tordelor.activity

import android.content.Intent

/** What an activity started for a result returned. */
class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
