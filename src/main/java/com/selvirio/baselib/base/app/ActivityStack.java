/*
 * Tracks live activities in a static stack so code can read the top one, finish one by class, or
 * finish all of them and end the process. Callers push as an activity starts and pop as it ends,
 * and popActivity always removes the top entry, so pushes and pops must stay paired in order.
 */
package com.selvirio.baselib.base.app;

import android.app.Activity;

import com.selvirio.baselib.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;
    /**
     * Static, so it is shared by every instance; the singleton reference can be cleared while this
     * stack carries on.
     */
    private static Stack<Activity> activities;
    private ActivityStack() {
        activities = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.push(activity);
    }

    /**
     * Matches the exact runtime class, so subclasses do not match. It walks from bottom to top,
     * finishes only the first match, and leaves that entry on the stack until popActivity runs.
     */
    public void finishActivity(Class<? extends BaseActivity> className) {
        for (Activity activity : activities) {
            if (activity != null && activity.getClass().equals(className)) {
                activity.finish();
                break;
            }
        }
    }

    public Activity getCurrentActivity() {
        if (activities != null && !activities.isEmpty()) {
            return activities.peek();
        } else {
            return null;
        }
    }

    public void popActivity() {
        if (activities != null && !activities.isEmpty()) {
            activities.pop();
        }
        // Clearing instance once the stack is empty makes the next getInstance build a new object,
        // which also installs a fresh empty stack.
        if (activities != null && activities.isEmpty()) {
            instance = null;
        }
    }

    public void exitApp() {
        // 遍历副本，避免边遍历边删除
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != null) {
                activity.finish();
                activities.remove(activity);
            }
        }
        // Runs straight after the finish() requests, which are asynchronous, so the process ends
        // without waiting for the activities' own teardown.
        System.exit(0);
    }
}
