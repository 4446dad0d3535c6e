/*
 * Keeps one process-wide list of live activities in the order they were added, along with the
 * Application, behind a lazily created singleton. Callers add and remove entries. The finish
 * methods walk the list while holding a lock on the AppManager class, and take each chosen
 * activity out of the list before calling finish on it. The lookup methods read the list without
 * that lock. init must run before mApplication is read, or the lateinit property throws.
 */
package com.talteno.phone.utils

import android.app.Activity
import android.app.Application
import java.util.LinkedList
import kotlin.system.exitProcess

class AppManager private constructor() {

    lateinit var mApplication: Application
        private set
    var activities: LinkedList<Activity> = LinkedList()
        private set
    var currentActivity: Activity? = null

    companion object {
        /**
         * SYNCHRONIZED mode makes sure only one AppManager is built, even when several threads
         * first touch INSTANCE at once.
         */
        private val instance: Lazy<AppManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppManager() }

        val INSTANCE: AppManager
            get() = instance.value
    }

    fun init(application: Application): AppManager {
        this.mApplication = application
        // The constructor is private, so INSTANCE is this same object, and the call can be
        // chained.
        return INSTANCE
    }

    fun addActivity(activity: Activity) {
        synchronized(AppManager::class.java) {
            // An activity that is already listed is skipped, so each one appears at most once.
            if (activities.contains(activity).not()) {
                activities.add(activity)
            }
        }
    }

    fun removeActivity(activity: Activity) {
        synchronized(AppManager::class.java) {
            if (activities.contains(activity)) {
                activities.remove(activity)
            }
        }
    }

    fun finishActivity(activityClass: Class<*>) {
        synchronized(AppManager::class.java) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.javaClass == activityClass) {
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // the entry is dropped before finish runs.
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }

    // Index 0 is never removed
    fun removeActivityAt(index: Int): Activity? {
        synchronized(AppManager::class.java) {
            // With 3 entries only indexes 1 and 2 pass. With 1 entry the range 1..0 is empty, so
            // every index gives null. The entry is removed without calling finish.
            if (index !in 1..activities.size - 1) {
                return null
            }
            return activities.removeAt(index)
        }
    }

    fun hasActivity(activityClass: Class<*>): Boolean {
        // Matches the exact class only, so subclasses do not count, and no lock is taken.
        return activities.any { it.javaClass == activityClass }
    }

    fun containsActivity(activity: Activity): Boolean {
        return activities.contains(activity)
    }

    fun findActivity(activityClass: Class<*>): Activity? {
        val activity: Activity? = null
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            iterator.next().apply {
                if (this.javaClass == activityClass) {
                    // Returns the earliest-added match.
                    return this
                }
            }
        }
        return activity
    }

    fun getTopActivity(): Activity? {
        // The last element is the most recently added activity.
        return if (activities.size > 0) activities[activities.size - 1] else null
    }

    fun finishAll() {
        synchronized(AppManager::class.java) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                iterator.remove()
                activity.finish()
            }
        }
    }

    fun finishAllExcept(vararg excludeActivityClasses: Class<*>) {
        val excludeActivitySet = excludeActivityClasses.asList()
        synchronized(AppManager::class.java) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Only exact class matches are kept, so a subclass of an excluded class is still
                // finished.
                if (excludeActivitySet.contains(activity.javaClass)) {
                    continue
                }
                iterator.remove()
                activity.finish()
            }
        }
    }

    fun finishAllExceptByName(vararg excludeActivityName: String) {
        val excludeActivitySet = excludeActivityName.asList()
        synchronized(AppManager::class.java) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Compares the fully qualified class name, such as
                // com.talteno.phone.ui.user.UserLoginActivity.
                if (excludeActivitySet.contains(activity.javaClass.name)) {
                    continue
                }
                iterator.remove()
                activity.finish()
            }
        }
    }

    fun exitApp() {
        try {
            finishAll()
            // Killing its own pid ends the process. Any exception thrown along the way is printed
            // and the method returns.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
