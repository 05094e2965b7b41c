/*
 * Carries effect data to an operation: an AnimationInfo wraps the Operation, an AnimationEffect
 * registers itself in that operation's pendingEffects when built, and a TransitionEffect holds the
 * pop flag and the shared-element views by name.
 */
package app.tasks;

import android.view.View;

import java.util.Map;

public class DefaultEffectsController extends EffectsController {
    public static class AnimationInfo {
        public final Operation operation;

        public AnimationInfo(Operation operation) { this.operation = operation; }
    }

    /** Pending on its operation once made. */
    public static class AnimationEffect {
        public final AnimationInfo animationInfo;

        public AnimationEffect(AnimationInfo animationInfo) {
            this.animationInfo = animationInfo;
            // Because it registers here, each effect must later be passed to completeEffect, or
            // its operation never reaches isComplete.
            animationInfo.operation.pendingEffects.add(this);
        }
    }

    public static class TransitionEffect {
        public final boolean isPop;
        public final Map<String, View> sharedElements;

        public TransitionEffect(boolean isPop, Map<String, View> sharedElements) {
            this.isPop = isPop;
            this.sharedElements = sharedElements;
        }
    }
}
