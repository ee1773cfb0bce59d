package savedstate.restarter

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Drives the [SavedStateRegistry] of its owner: attaches it to the owner's lifecycle
 * and forwards restore and save calls to it.
 */
class StateRestarter private constructor(
    private val owner: SavedStateRegistryOwner,
) {
    val savedStateController = SavedStateRegistryController.create(owner)

    private var armed = false

    fun attach() {
        val lifecycle = owner.lifecycle
        // Throws unless the owner is still INITIALIZED, so this must run during the owner's
        // construction, before its lifecycle first moves.
        check(lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        // The controller adds the Recreator observer and attaches the registry to the lifecycle
        // when it restores, which is why restore attaches first.
        armed = true
    }

    fun performRestore(bundle: Bundle?) {
        // If attach() was never called, restore attaches first, so attaching happens before any
        // restore.
        if (!armed) {
            attach()
        }

        val lifecycle = owner.lifecycle
        // Restore is rejected once the owner reaches STARTED. A null bundle is passed straight
        // through to the registry.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        savedStateController.performRestore(bundle)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.performSave(outBundle)
    }

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): StateRestarter {
            return StateRestarter(owner)
        }
    }
}
