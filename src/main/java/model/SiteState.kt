/*
 * A sealed site state with one case, the shared Initial object.
 */
package model

sealed class SiteState {
    object Initial : SiteState()
}
