/*
 * Stores a saved-state registry owner on a view under the view-tree owner tag id.
 */
package savedstate.restarter

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

fun tagView(
    view: View,
    owner: SavedStateRegistryOwner,
) {
    view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
