/*
 * Tests a runnable that, chosen by an int kind, does one of many small jobs with up to three
 * arguments: ending a view's effect, notifying shared-element callbacks, reporting a query,
 * scheduling on a delegate, setting keys and flags, allocating a target, synthesizing a key event,
 * building plugin results and writing a Firestore batch. The heard list records what callbacks
 * receive, and outcome reads what a TaskSource was left with.
 */
package app.tasks;

import static firestoreplugin.PigeonMessages.WriteType.*;
import static org.junit.Assert.*;

import android.view.*;
import app.tasks.DefaultEffectsController.*;
import app.tasks.EffectsController.Operation;
import apps.App;
import async.TaskSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import concurrent.*;
import config.ConfigPlugin;
import core.*;
import crashreports.ReportsPlugin;
import database.*;
import firestoreplugin.PigeonMessages.*;
import keyboard.*;
import local.*;
import settings.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * JUnit makes a new test instance for each test, so entries never carry over between tests.
     */
    final List<Object> heard = new ArrayList<>();

    /**
     * run() is called directly, so any work done synchronously is visible when this returns.
     */
    static void run(Object first, Object second, Object third, int kind) { new TaskRunnable(first, second, third, kind).run(); }

    /**
     * A fresh TaskSource goes in as the third argument; handle turns a failure into its exception
     * as the value, so callers compare either outcome without try, and get blocks if the source is
     * never completed.
     */
    static Object outcome(Object first, Object second, int kind) throws Exception {
        var source = new TaskSource<>();
        run(first, second, source, kind);
        return source.task.handle((result, e) -> e != null ? e : result).get();
    }

    @Test public void effectEnds() {
        var container = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        var view = new View(container.getContext());
        container.addView(view);
        // startViewTransition keeps the removed view as a disappearing child, so after removeView
        // it still has its parent until that transition is ended.
        container.startViewTransition(view);
        container.removeView(view);
        // Operation with no fragment; the AnimationEffect built below adds itself to its pending
        // set, so completion means kind 0 completed that effect.
        var operation = new Operation(null);
        run(container, view, new AnimationEffect(new AnimationInfo(operation)), 0);
        assertNull(view.getParent());
        assertTrue(operation.isComplete);
    }

    @Test public void transitionEndsForTheEnteringFragmentOrOnAPopTheLeavingOne() {
        Fragment in = new Fragment(), out = new Fragment();
        for (Fragment fragment : List.of(in, out)) fragment.enterTransitionCallback = new android.app.SharedElementCallback() {
            @Override public void onSharedElementEnd(List<String> names, List<View> views, List<View> snapshots) { heard.add(fragment + "" + names); }
        };
        // singletonMap allows a null view; only the name reaches the recorded string.
        Map<String, View> shared = Collections.singletonMap("hero", null);
        // Non-pop must notify the entering fragment's callback and pop the leaving one's, giving
        // in[hero] then out[hero].
        run(new Operation(in), new Operation(out), new TransitionEffect(false, shared), 1);
        run(new Operation(in), new Operation(out), new TransitionEffect(true, shared), 1);
        assertEquals(List.of(in + "[hero]", out + "[hero]"), heard);
    }

    @Test public void queryIsReported() {
        var program = new InterceptorProgram();
        program.bindArgs.add(7);
        // Kind 2 is expected to pass the SQL and the bound arguments, printed together as SELECT
        // ?[7].
        run(new InterceptorDatabase((sql, args) -> heard.add(sql + args)), new sqlite.SqlQuery("SELECT ?"), program, 2);
        assertEquals(List.of("SELECT ?[7]"), heard);
    }

    @Test public void scheduledTaskRunsOnTheDelegateAndCompletesItsFuture() throws Exception {
        ScheduledFutureWrapper<Object> done = new ScheduledFutureWrapper<>(), failed = new ScheduledFutureWrapper<>();
        var error = new RuntimeException();
        // The executor only stores each runnable in heard, so neither future completes until the
        // test runs them.
        run(new ScheduledExecutorWrapper(heard::add), (Runnable) () -> {}, done.completer, 3);
        run(new ScheduledExecutorWrapper(heard::add), (Runnable) () -> { throw error; }, failed.completer, 3);
        assertFalse(done.isDone());
        // Running the stored tasks completes done with null and failed with the thrown error.
        heard.forEach(task -> ((Runnable) task).run());
        assertNull(done.get());
        assertSame(error, failed.handle((result, e) -> e).get());
    }

    @Test public void customKeyIsKept() {
        var core = new reporting.ReportingCore();
        // Kind 4 must store the value under the key in the controller's map.
        run(core, "key", "value", 4);
        assertEquals(Map.of("key", "value"), core.controller.customKeys);
    }

    @Test public void eventReachesTheListenerUnlessMuted() {
        var listener = new AsyncEventListener((value, error) -> heard.add(value));
        // The event reaches the listener while unmuted; after muting, the second event must not.
        run(listener, "first", null, 5);
        listener.muted = true;
        run(listener, "muted", null, 5);
        assertEquals(List.of("first"), heard);
    }

    @Test public void targetIsAllocated() {
        var store = new LocalStore();
        // TargetData must take this sequence number, and the id must be 2, the generator's first
        // value.
        store.persistence.getReferenceDelegate().currentSequenceNumber = 5;
        var holder = new LocalStore.AllocationHolder();
        run(store, holder, new Target("rooms"), 6);
        assertEquals(new TargetData(new Target("rooms"), 2, 5, QueryPurpose.LISTEN), holder.targetData);
        assertEquals(Map.of(2, holder.targetData), store.targetCache.targets);
    }

    @Test public void keyUpIsSynthesized() {
        // KeyEvent(downTime 10, eventTime 20, ACTION_DOWN, code 0, repeat 0); the expected key-up
        // uses the event time 20 and the pair's codes 1 and 2.
        run(new KeyResponder(heard::add), new KeyboardMap.KeyPair(1, 2), new KeyEvent(10, 20, KeyEvent.ACTION_DOWN, 0, 0), 7);
        assertEquals(List.of(new KeyResponder.KeyData(20, false, 1, 2, true)), heard);
    }

    @Test public void dataCollectionIsSetOrAnUnknownAppFails() throws Exception {
        var app = new App("core");
        // A null outcome means success with no value; the app named core must then hold false.
        assertNull(outcome("core", false, 8));
        assertEquals(false, app.dataCollectionEnabled);
        // An unknown name fails with IllegalStateException, the type App.getInstance throws.
        assertTrue(outcome("unknown", true, 8) instanceof IllegalStateException);
    }

    @Test public void crashCollectionIsSetOrMissingArgumentsFail() throws Exception {
        assertEquals(Map.of("isCollectionEnabled", false), outcome(new ReportsPlugin(), Map.of("enabled", false), 9));
        // A map without enabled must fail with NullPointerException, the type
        // NullChecks.checkParameter throws.
        assertTrue(outcome(new ReportsPlugin(), Map.of(), 9) instanceof NullPointerException);
    }

    @Test public void configConstantsAreGivenOrADeletedAppFails() throws Exception {
        var app = new App("config");
        // The asserted parameters come from this RemoteConfig, so kind 10 must read the firebase
        // namespace of the same app.
        RemoteConfig config = ((ConfigComponent) app.components.get(ConfigComponent.class)).get("firebase");
        config.defaults.putAll(Map.of("a", "1", "b", "2"));
        config.activated.put("b", "3");
        Map<?, ?> constants = (Map<?, ?>) outcome(new ConfigPlugin(), app, 10);
        assertEquals(60L, constants.get("fetchTimeout"));
        // b is in both maps, and the remote value 3 wins because getAll adds activated entries
        // last.
        assertEquals(Map.of("a", Map.of("value", "1", "source", "default"), "b", Map.of("value", "3", "source", "remote")), constants.get("parameters"));
        app.delete();
        // After delete, the same app object must fail with IllegalStateException, the type
        // checkNotDeleted throws.
        assertTrue(outcome(new ConfigPlugin(), app, 10) instanceof IllegalStateException);
    }

    @Test public void autoInitIsSet() throws Exception {
        assertEquals(Map.of("isAutoInitEnabled", false), outcome(new messaging.MessagingPlugin(), Map.of("enabled", false), 12));
    }

    static WriteCommand command(WriteType type, String path, Map<String, Object> data, Boolean merge, List<List<String>> fields) {
        return new WriteCommand(type, path, data, new DocumentOption(merge, fields));
    }

    /**
     * Records success or the error, then the app's stored documents; FirestorePlugin caches
     * instances by name in a static map, so each test uses its own app name to start empty.
     */
    void write(String appName, WriteCommand... commands) {
        var app = new PigeonApp(appName);
        run(app, List.of(commands), new Result<Void>() {
            public void success(Void result) { heard.add("success"); }

            public void error(Throwable error) { heard.add(error); }
        }, 11);
        heard.add(firestoreplugin.FirestorePlugin.getFirestore(app).clientProvider.documents);
    }

    @Test public void batchIsWritten() {
        write("batch", command(SET, "a/1", Map.of("old", 0), false, null),
                command(SET, "a/1", Map.of("x", 1, "n", Map.of("p", 1, "q", 2)), null, null),
                command(SET, "a/1", Map.of("n", Map.of("p", 5)), true, null),
                command(UPDATE, "a/1", Map.of("n.q", 9), null, null),
                command(SET, "a/2", Map.of("y", 2, "z", 3), false, List.of(List.of("y"))),
                command(SET, "a/3", Map.of(), null, null),
                command(DELETE, "a/3", null, null, null));
        // Trace for a/1: {old:0} is replaced by {x:1, n:{p:1, q:2}} because null merge overwrites,
        // the merge writes only n.p as 5, and the update sets n.q to 9; a/2 keeps only y because
        // the fields list masks out z; a/3 is created empty, then deleted.
        assertEquals(List.of("success", Map.of("a/1", Map.of("x", 1, "n", Map.of("p", 5, "q", 9)), "a/2", Map.of("y", 2))), heard);
    }

    @Test public void failingUpdateWritesNothing() {
        // The update of a/2, where no document exists, must fail, and the batch is applied all or
        // nothing, so a/1 is not written either.
        write("failing", command(SET, "a/1", Map.of("x", 1), null, null), command(UPDATE, "a/2", Map.of("x", 1), null, null));
        assertTrue(heard.get(0) instanceof FirebaseFirestoreException);
        assertEquals(Map.of(), heard.get(1));
    }
}
