/*
 * Forwards application creation to the given AppComponentFactory with the class loader and class
 * name, letting its reflection exceptions reach the caller unchanged.
 */
package app.component;

import android.app.AppComponentFactory;
import android.app.Application;

/**
 * Application 实例化助手
 */
public final class ApplicationInstantiator {
    public static Application createApplication(AppComponentFactory factory, ClassLoader cl, String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return factory.instantiateApplication(cl, className);
    }
}
