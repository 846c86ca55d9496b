package com.velnonex.framelibrary.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.Stack

/**
 * Stack of the live activities. Register it once with
 * Application.registerActivityLifecycleCallbacks(ActivitysController) so every activity is added
 * on create and removed on destroy.
 */
object ActivitysController : Application.ActivityLifecycleCallbacks {

    private val activities = Stack<Activity>()

    fun add(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    fun finishAll() {
        // A copy, since finishing can call back into remove while iterating.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        remove(activity)
    }
}
