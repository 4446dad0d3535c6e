/*
 * Forwards activity creation to the given AppComponentFactory, passing the class loader, class
 * name and intent through unchanged and letting its reflection exceptions reach the caller.
 */
package app.component;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.content.Intent;

/**
 * Activity 实例化助手
 */
public final class ActivityInstantiator {
    public static Activity createActivity(AppComponentFactory factory, ClassLoader cl, String className, Intent aInt)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return factory.instantiateActivity(cl, className, aInt);
    }
}
