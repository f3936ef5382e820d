/*
 * Looks up string resources by id; AppResources implements it over Android Resources.
 */
package resources

interface ResourceProvider {
    fun getString(id: Int): String
}
