/*
 * Robolectric tests of StateRestarter, RestarterViewsKt.tagView and
 * CoroutineStarterKt.startCoroutine. Owner is a minimal SavedStateRegistryOwner whose registry
 * comes from its own restarter, so owner() must attach the restarter before anything asks for the
 * registry. State passes from one owner's performSave to a fresh owner's performRestore through a
 * Bundle. The coroutine test feeds startCoroutine a Recorder completion, once with a thread-local
 * context element and once with a throwing block.
 */
package savedstate.restarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.CoroutineStarterKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;

/** The Kotlin parts no screen uses yet: the saved-state restarter, tagView and startCoroutine. */
@RunWith(RobolectricTestRunner.class)
public class StateRestarterTest {

    /** An owner in its initialization stage, as an activity is while it is built. */
    static class Owner implements SavedStateRegistryOwner {
        /**
         * createUnsafe skips the main-thread checks; the registry starts in INITIALIZED, where
         * restore is allowed.
         */
        final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
        StateRestarter restarter;

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @NonNull
        @Override
        public SavedStateRegistry getSavedStateRegistry() {
            // Throws NullPointerException until restarter is set, which owner() does right after
            // construction.
            return restarter.getSavedStateController().getSavedStateRegistry();
        }
    }

    private static Owner owner() {
        Owner owner = new Owner();
        owner.restarter = StateRestarter.create(owner);
        return owner;
    }

    @Test
    public void savedStateSurvivesAnotherOwner() {
        Owner first = owner();
        // Restores with no saved bundle before any provider is registered.
        first.restarter.performRestore(null);
        first.getSavedStateRegistry().registerSavedStateProvider("key", () -> {
            Bundle state = new Bundle();
            state.putString("text", "kept");
            return state;
        });
        Bundle out = new Bundle();
        first.restarter.performSave(out);

        Owner second = owner();
        second.restarter.performRestore(out);
        // The second owner must get back the provider's Bundle from out under the same "key".
        assertEquals("kept", second.getSavedStateRegistry().consumeRestoredStateForKey("key").getString("text"));
    }

    @Test
    public void restoreIsRefusedOnceTheOwnerHasStarted() {
        Owner owner = owner();
        // Moving to STARTED before restoring must make performRestore throw IllegalStateException;
        // fail() runs only if it returns.
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        try {
            owner.restarter.performRestore(null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void tagViewPutsTheOwnerOnTheView() {
        View view = new View(ApplicationProvider.getApplicationContext());
        Owner owner = owner();
        RestarterViewsKt.tagView(view, owner);
        // The owner must be stored as the view's tag under
        // R.id.view_tree_saved_state_registry_owner.
        assertSame(owner, view.getTag(R.id.view_tree_saved_state_registry_owner));
    }

    /** A completion that records how it was resumed. */
    static class Recorder implements Continuation<Object> {
        /**
         * Kotlin's Result is an inline class, so from Java a success arrives as the bare value and
         * a failure as a wrapper whose text holds the exception.
         */
        final List<Object> results = new ArrayList<>();
        final CoroutineContext context;

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @NonNull
        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(@NonNull Object result) {
            results.add(result);
        }
    }

    @Test
    public void startCoroutineRunsTheBlockInItsContextAndResumesTheCompletion() {
        ThreadLocal<String> name = new ThreadLocal<>();
        name.set("outer");
        // asContextElement makes the thread-local read "inner" while the block runs and restores
        // "outer" afterwards, which the asserts below check.
        Recorder completion = new Recorder(ThreadContextElementKt.asContextElement(name, "inner"));
        List<String> seen = new ArrayList<>();
        // The block returns without suspending, so by the time the call returns it has run and its
        // value has resumed the completion.
        CoroutineStarterKt.startCoroutine((receiver, continuation) -> {
            seen.add(name.get() + ":" + receiver);
            return "done";
        }, "r", completion);
        assertEquals(List.of("inner:r"), seen);
        assertEquals("outer", name.get());
        assertEquals(List.of("done"), completion.results);

        Recorder failed = new Recorder(EmptyCoroutineContext.INSTANCE);
        CoroutineStarterKt.startCoroutine((receiver, continuation) -> {
            // The exception must reach the completion as a failure, not escape startCoroutine,
            // since no try surrounds the call.
            throw new IllegalArgumentException("boom");
        }, "r", failed);
        assertTrue(failed.results.get(0).toString().contains("boom"));
    }
}
