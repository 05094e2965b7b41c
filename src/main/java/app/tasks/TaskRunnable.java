/*
 * Packs a dozen unrelated deferred actions into one Runnable. The constructor stores three untyped
 * arguments and an int selector, and run() switches on the selector, casts the arguments to the
 * types that branch expects and performs that single action. The branches finish view and
 * transition effects, forward SQL to a query callback, re-dispatch work to an executor, deliver
 * listener events, allocate a listen target, synthesize a key event, and serve plugin calls that
 * settle a TaskSource or a Result. No state is shared between branches, and a selector paired with
 * the wrong argument types fails only when run() casts them.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import apps.App;

import async.Task;
import async.TaskSource;
import async.TaskUtils;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.CompleterRunnable;
import concurrent.ScheduledExecutorWrapper;
import concurrent.ScheduledFutureWrapper;

import config.ConfigPlugin;

import core.AsyncEventListener;
import core.Target;

import crashes.CrashReporter;

import crashreports.ReportsPlugin;
import crashreports.ReportsPluginResult;

import data.ParsedData;

import database.InterceptorDatabase;
import database.InterceptorProgram;

import enums.EnumValues;

import firestoreplugin.FirestorePlugin;
import firestoreplugin.PigeonMessages;

import keyboard.KeyResponder;
import keyboard.KeyboardMap;

import local.LocalStore;
import local.QueryPurpose;
import local.TargetData;

import messaging.AutoInitResult;
import messaging.MessagingPlugin;

import mutations.Condition;
import mutations.DeleteChange;

import reporting.ReportingCore;

import runtime.NullChecks;

import settings.ConfigComponent;
import settings.RemoteConfig;

import sqlite.SqlQuery;

import util.ErrorReporter;
import util.FieldPaths;

import writes.BatchAction;
import writes.BatchWriter;
import writes.DocumentFieldPath;
import writes.WriteOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and the three
 * objects are its captured arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Captured arguments whose meaning and type depend entirely on kind; they are public and
     * final, so they are fixed once constructed.
     */
    public final Object first, second, third;
    /**
     * Selects the branch in run(): 0 through 11 each have a case, and any other value, negatives
     * included, reaches the default branch, which expects a messaging plugin, an argument map and
     * a TaskSource.
     */
    public final int kind;

    /**
     * Stores the arguments without checking them; type and null checks happen only inside the
     * chosen branch when run() executes.
     */
    public TaskRunnable(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override final public void run()
    {
        switch (this.kind)
        {
            case 0:
            {
                final ViewGroup container = (ViewGroup) this.first;
                final View view = (View) this.second;
                final DefaultEffectsController.AnimationEffect owner = (DefaultEffectsController.AnimationEffect) this.third;
                NullChecks.checkParameter(container, "$container");
                NullChecks.checkParameter(owner, "this$0");
                // Ends the transition on the container before completing the effect, so the view
                // held for the animation is released before the operation is told the effect
                // finished.
                container.endViewTransition(view);
                owner.animationInfo.operation.completeEffect(owner);
                break;
            }
            case 1:
            {
                final EffectsController.Operation inOperation = (EffectsController.Operation) this.first;
                final EffectsController.Operation outOperation = (EffectsController.Operation) this.second;
                final DefaultEffectsController.TransitionEffect owner = (DefaultEffectsController.TransitionEffect) this.third;
                NullChecks.checkParameter(owner, "this$0");
                // Fires the shared-element callbacks for the incoming and outgoing fragments,
                // using the pop direction and shared elements stored on the transition effect.
                TransitionUtils.callSharedElementStartEnd(inOperation.fragment, outOperation.fragment, owner.isPop, owner.sharedElements, false);
                break;
            }
            case 2:
            {
                final InterceptorDatabase owner = (InterceptorDatabase) this.first;
                final SqlQuery query = (SqlQuery) this.second;
                final InterceptorProgram interceptor = (InterceptorProgram) this.third;
                NullChecks.checkParameter(owner, "this$0");
                NullChecks.checkParameter(query, "$query");
                NullChecks.checkParameter(interceptor, "$queryInterceptorProgram");
                // Passes the SQL text from the query together with the arguments bound on the
                // interceptor program, so the callback sees the values that were actually bound.
                owner.queryCallback.onQuery(query.getSql(), interceptor.bindArgs);
                break;
            }
            case 3:
            {
                final ScheduledExecutorWrapper holder = (ScheduledExecutorWrapper) this.first;
                final Runnable task = (Runnable) this.second;
                final ScheduledFutureWrapper.Completer callback = (ScheduledFutureWrapper.Completer) this.third;
                // The task is not run here; it is wrapped with its completer in a
                // CompleterRunnable and handed to the wrapper's delegate executor.
                holder.delegate.execute(new CompleterRunnable(task, callback, 1));
                break;
            }
            case 4:
            {
                final ReportingCore target = (ReportingCore) this.first;
                final String key = (String) this.second;
                final String value = (String) this.third;
                // Key and value go straight to the controller; this branch adds no null or empty
                // check.
                target.controller.setCustomKey(key, value);
                break;
            }
            case 5:
            {
                final AsyncEventListener holder = (AsyncEventListener) this.first;
                final Object value = this.second;
                final FirebaseFirestoreException error = (FirebaseFirestoreException) this.third;
                // The muted flag is read at delivery time, so an event queued before the listener
                // was muted is dropped rather than delivered.
                if (!holder.muted) {
                    holder.listener.onEvent(value, error);
                }
                break;
            }
            case 6:
            {
                final LocalStore owner = (LocalStore) this.first;
                final LocalStore.AllocationHolder listenState = (LocalStore.AllocationHolder) this.second;
                final Target query = (Target) this.third;
                // The chained assignment writes the new id into the holder as well as the local,
                // because run() returns nothing and the holder is how callers receive the result.
                final int targetId = listenState.targetId = owner.targetIdGenerator.nextId();
                // The target data combines the query, the new id, the reference delegate's current
                // sequence number and the LISTEN purpose.
                final TargetData target = listenState.targetData = new TargetData(query, targetId, owner.persistence.getReferenceDelegate().getCurrentSequenceNumber(), QueryPurpose.LISTEN);
                // The target is recorded in the holder first and then added to the target cache.
                owner.targetCache.addTargetData(target);
                break;
            }
            case 7:
            {
                final KeyResponder handler = (KeyResponder) this.first;
                final KeyboardMap.KeyPair keyInfo = (KeyboardMap.KeyPair) this.second;
                final KeyEvent event = (KeyEvent) this.third;
                Objects.requireNonNull(handler);
                // The synthesized event uses the pair's physical and logical keys and the original
                // event's time, so it carries the same timestamp as the real event.
                handler.synthesizeEvent(false, keyInfo.physicalKey, keyInfo.logicalKey, event.getEventTime());
                break;
            }
            case 8:
            {
                final String key = (String) this.first;
                final Boolean enabled = (Boolean) this.second;
                final TaskSource result = (TaskSource) this.third;
                // Success or failure is reported only through the task; an exception, such as one
                // raised by the lookup for this key, becomes the task's exception instead of
                // escaping run().
                try {
                    App.getInstance(key).setDataCollectionEnabled(enabled);
                    result.task.setResult(null);
                } catch (final Exception ex) {
                    result.task.setException(ex);
                }
                break;
            }
            case 9:
            {
                final ReportsPlugin handler = (ReportsPlugin) this.first;
                final Map args = (Map) this.second;
                final TaskSource result = (TaskSource) this.third;
                Objects.requireNonNull(handler);
                try {
                    // A missing "enabled" entry throws from requireNonNull and a non-Boolean value
                    // throws on the cast; both are caught below and set on the task.
                    final Boolean enabled = (Boolean) Objects.requireNonNull(args.get("enabled"));
                    CrashReporter.getInstance().setCollectionEnabled(enabled);
                    final ReportsPluginResult streamHandler = new ReportsPluginResult(handler);
                    result.task.setResult(streamHandler);
                } catch (final Exception ex) {
                    result.task.setException(ex);
                }
                break;
            }
            case 10:
            {
                final ConfigPlugin helper = (ConfigPlugin) this.first;
                final App app = (App) this.second;
                final TaskSource result = (TaskSource) this.third;
                Objects.requireNonNull(helper);
                try {
                    // The app is checked for deletion before its component container is queried.
                    app.checkNotDeleted();
                    ConfigComponent componentContainer = (ConfigComponent) app.components.get(ConfigComponent.class);
                    RemoteConfig remoteConfig = componentContainer.get("firebase");
                    Map options = helper.getConfigProperties(remoteConfig);
                    // Copies the returned options into a new map so that adding "parameters"
                    // leaves the map from getConfigProperties unchanged.
                    Map pluginConstants = new HashMap<>(options);
                    pluginConstants.put("parameters", helper.parseParameters(remoteConfig.getAll()));
                    result.task.setResult(pluginConstants);
                } catch (final Exception ex) {
                    result.task.setException(ex);
                }
                break;
            }
            case 11:
            {
                PigeonMessages.PigeonApp app = (PigeonMessages.PigeonApp) this.first;
                final List<PigeonMessages.WriteCommand> ops = (List<PigeonMessages.WriteCommand>) this.second;
                PigeonMessages.Result callback = (PigeonMessages.Result) this.third;
                // Any failure inside this block, including a failed commit, goes to
                // ErrorReporter.handle with the callback instead of propagating.
                try {
                    FirebaseFirestore firestore = FirestorePlugin.getFirestore(app);
                    firestore.clientProvider.ensureConfigured();
                    BatchWriter batch = new BatchWriter(firestore);
                    for (final PigeonMessages.WriteCommand data : ops) {
                        // The type is validated before indexOf so that the switch only sees
                        // accepted values; by what the branches do, 1 updates, 2 sets and 3
                        // deletes, and any other index skips the command.
                        EnumValues.checkValid(data.type);
                        final String path = Objects.requireNonNull(data.path);
                        final Map<String, Object> xData = data.data;
                        DocumentReference ref = firestore.document(path);
                        switch (EnumValues.indexOf(data.type)) {
                            case 1:
                                Objects.requireNonNull(xData);
                                ParsedData parsed = batch.firestore.userDataReader.parseUpdateData(xData);
                                batch.firestore.validateReference(ref);
                                batch.verifyNotCommitted();
                                // Condition.exists(true) makes the update apply only to a document
                                // that already exists.
                                batch.mutations.add(parsed.toMutation(ref.key, Condition.exists(true)));
                                continue;
                            case 2:
                                final PigeonMessages.DocumentOption options = Objects.requireNonNull(data.option);
                                WriteOptions setOptions;
                                final Boolean merge = options.merge;
                                // A true merge flag wins over mergeFields; for example, merge=true
                                // with mergeFields=[["a"]] merges all fields and ignores the list.
                                if (merge != null && merge) {
                                    Objects.requireNonNull(xData);
                                    setOptions = WriteOptions.MERGE;
                                } else {
                                    final List<List<String>> mergeFieldPaths = options.mergeFields;
                                    // When merge is unset or false and no merge fields are given,
                                    // the document is fully overwritten.
                                    if (mergeFieldPaths == null) {
                                        Objects.requireNonNull(xData);
                                        batch.set(ref, xData, WriteOptions.OVERWRITE);
                                        continue;
                                    }
                                    // Each inner list holds the segments of one field path, so
                                    // [["a","b"],["c"]] yields two paths, a.b and c.
                                    final List<DocumentFieldPath> fieldMaskPaths = FieldPaths.parse(mergeFieldPaths);
                                    Objects.requireNonNull(xData);
                                    setOptions = WriteOptions.mergeFields(fieldMaskPaths);
                                }
                                batch.set(ref, xData, setOptions);
                                continue;
                            case 3:
                                batch.firestore.validateReference(ref);
                                batch.verifyNotCommitted();
                                // Condition.NONE lets the delete apply whether or not the document
                                // exists.
                                batch.mutations.add(new DeleteChange(ref.key, Condition.NONE));
                                continue;
                            default:
                                continue;
                        }
                    }
                    // The batch is marked committed only after checking it was not already
                    // committed, so no further mutations can be added to it.
                    batch.verifyNotCommitted();
                    batch.committed = true;
                    Task commitTask;
                    // With no mutations, for example an empty command list or only skipped types,
                    // the client is not called and an already-completed task stands in as the
                    // commit result.
                    if (!batch.mutations.isEmpty()) {
                        final FirebaseFirestore db = batch.firestore;
                        final BatchAction commit = new BatchAction(batch, 4);
                        commitTask = db.clientProvider.call(commit);
                    }
                    else {
                        commitTask = TaskUtils.forResult(null);
                    }
                    // Blocks the thread running this runnable until the commit finishes; a commit
                    // failure throws here and reaches the error handler.
                    TaskUtils.await(commitTask);
                    // The callback hears success only after the commit task has completed.
                    callback.success(null);
                }
                catch (final Exception ex) {
                    ErrorReporter.handle(callback, ex);
                }
                break;
            }
            default:
            {
                final MessagingPlugin helper = (MessagingPlugin) this.first;
                final Map args = (Map) this.second;
                final TaskSource result = (TaskSource) this.third;
                Objects.requireNonNull(helper);
                try {
                    final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    // As in the crash reporting branch, a missing or non-Boolean "enabled" value
                    // ends in the task's exception.
                    final Boolean enabled = (Boolean) Objects.requireNonNull(args.get("enabled"));
                    messaging.setAutoInitEnabled(enabled);
                    // The result handed back wraps both the plugin and the messaging instance that
                    // was just configured.
                    final AutoInitResult streamHandler = new AutoInitResult(helper, messaging);
                    result.task.setResult(streamHandler);
                } catch (final Exception ex) {
                    result.task.setException(ex);
                }
                break;
            }
        }
    }
}
