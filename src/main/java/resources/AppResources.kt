/*
 * Reads strings by resource id through Android Resources, for ResourceProvider.
 */
package resources

import android.content.res.Resources

class AppResources(private val resources: Resources) : ResourceProvider {
    override fun getString(id: Int): String = resources.getString(id)
}
