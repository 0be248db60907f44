/*
 * Serializes a JSON view-hierarchy state off the main thread and pushes the resulting string to
 * each registered ad session whose id is in the task's tag set, through the JavaScript method
 * setNativeViewHierarchy. doInBackground produces the string and onPostExecute hands it to the
 * publishing step. The pool's lastState is shared across tasks, so an update equal to the previous
 * one yields null and nothing is sent. Mode 0 marks matching publishers with state 3 and other
 * modes with state 2. In both cases, publishers whose lastTimestamp is later than this task's
 * startTime are left alone.
 */
package com.welsavex.base;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyPublishTask extends BackgroundStateTask {
    // 0 publishes a removal, any other value an update.
    public final int mode;
    public final HashSet viewTags;
    public final JSONObject props;
    public final long startTime;

    public HierarchyPublishTask(Pool pool, HashSet tags, JSONObject state, long j, int i) {
        super(pool);
        this.mode = i;
        // The tags are copied, so later changes to the caller's set do not change which sessions
        // this task targets.
        this.viewTags = new HashSet(tags);
        this.props = state;
        this.startTime = j;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                publishRemoval(str);
                // This calls the parent's deliverResult directly, because this class's own
                // deliverResult would run publishRemoval a second time in mode 0.
                super.deliverResult(str);
                break;
            default:
                deliverResult((String) obj);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                // Removals always send the full state, with no comparison against the pool's last
                // state.
                return this.props.toString();
            default:
                Pool pool = this.pool;
                JSONObject previous = (JSONObject) pool.lastState;
                JSONObject current = this.props;
                // Nothing to publish when the state has not changed.
                if (JsonUtils.isEquivalent(current, previous)) {
                    return null;
                }
                // The state is recorded on the shared pool so that the next update task compares
                // against it.
                pool.lastState = current;
                return current.toString();
        }
    }

    public void publishRemoval(String str) {
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                AdSession session = (AdSession) iterator.next();
                if (this.viewTags.contains(session.sessionId)) {
                    StatePublisher publisher = session.publisher;
                    // A publisher already in state 3 is skipped, so a removal reaches each
                    // publisher only once. A publisher stamped after this task started is also
                    // skipped as newer, for example lastTimestamp 120 against startTime 100.
                    if (this.startTime >= publisher.lastTimestamp && publisher.state != 3) {
                        publisher.state = 3;
                        JsBridge.INSTANCE.callMethod(publisher.getWebView(), "setNativeViewHierarchy", str, publisher.sessionTag);
                    }
                }
            }
        }
    }

    @Override
    public final void deliverResult(String str) {
        switch (this.mode) {
            case 0:
                publishRemoval(str);
                super.deliverResult(str);
                break;
            default:
                // A null result from an unchanged state counts as empty, so no session is updated,
                // but the parent still receives the result.
                if (!TextUtils.isEmpty(str)) {
                    SessionRegistry registry = SessionRegistry.instance;
                    if (registry != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                            AdSession session = (AdSession) iterator.next();
                            if (this.viewTags.contains(session.sessionId)) {
                                StatePublisher publisher = session.publisher;
                                // Unlike removal, there is no state check here, so repeated
                                // updates are sent again to the same publisher as long as its
                                // timestamp is not newer than startTime.
                                if (this.startTime >= publisher.lastTimestamp) {
                                    publisher.state = 2;
                                    JsBridge.INSTANCE.callMethod(publisher.getWebView(), "setNativeViewHierarchy", str, publisher.sessionTag);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(str);
                break;
        }
    }
}
