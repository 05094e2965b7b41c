/*
 * Fragment holding the callback that TransitionUtils notifies at shared-element start and end.
 */
package app.tasks;

import android.app.SharedElementCallback;

public class Fragment {
    public SharedElementCallback enterTransitionCallback;
}
