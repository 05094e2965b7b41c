/*
 * Tracks when an operation on a fragment is finished: effects wait in pendingEffects, and
 * completeEffect sets isComplete when it removes the last one.
 */
package app.tasks;

import java.util.HashSet;
import java.util.Set;

public class EffectsController {
    public static class Operation {
        public final Fragment fragment;
        public final Set<Object> pendingEffects = new HashSet<>();
        public boolean isComplete;

        public Operation(Fragment fragment) { this.fragment = fragment; }

        public void completeEffect(Object effect) {
            // Only a removal that empties the set counts, so an unknown or already removed effect
            // changes nothing.
            if (pendingEffects.remove(effect) && pendingEffects.isEmpty()) isComplete = true;
        }
    }
}
