package resources;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Looks resources up by name in the app's own package, for the preference widgets of
 * com.galvetec.utils.ui.preference that declare their attributes by name.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The id of the resource of this type and name (a "package:name" form names its package), or 0
     * when there is none.
     */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The attribute ids of the styleable of this name, as the package's R.styleable holds them, or
     * null when there is none.
     */
    public static int[] getStyleableArray(Context context, String name) {
        try {
            Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = styleable.getField(name);
            return (int[]) field.get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }
}
