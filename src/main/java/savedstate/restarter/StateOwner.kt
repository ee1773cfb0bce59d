package savedstate.restarter

import androidx.savedstate.SavedStateRegistryOwner

/** An owner whose saved state a [StateRestarter] drives. */
interface StateOwner : SavedStateRegistryOwner
