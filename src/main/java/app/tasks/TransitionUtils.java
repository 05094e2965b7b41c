/*
 * Notifies a fragment's SharedElementCallback that a shared-element transition starts or ends,
 * passing the element names and views.
 */
package app.tasks;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TransitionUtils {
    static void callSharedElementStartEnd(Fragment inFragment, Fragment outFragment, boolean isPop, Map<String, View> sharedElements, boolean isStart) {
        // A pop uses outFragment's callback, any other transition uses inFragment's, and a missing
        // callback makes the call do nothing.
        SharedElementCallback callback = (isPop ? outFragment : inFragment).enterTransitionCallback;
        if (callback == null) return;
        // Both lists come from the same map, so names and views line up index by index; snapshots
        // are passed as null.
        List<String> names = new ArrayList<>(sharedElements.keySet());
        List<View> views = new ArrayList<>(sharedElements.values());
        if (isStart) callback.onSharedElementStart(names, views, null);
        else callback.onSharedElementEnd(names, views, null);
    }
}
