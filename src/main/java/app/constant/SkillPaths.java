/*
 * Defines two path strings, one for an app-open skill and one for media sync, plus a stateless
 * singleton INSTANCE.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class SkillPaths {
    private SkillPaths() {
    }
    @NonNull
    public static final SkillPaths INSTANCE;
    @NonNull
    public static final String APP_OPEN_SKILL_PATH = "/skill/app_open";
    @NonNull
    public static final String MEDIA_SYNC_SKILL_PATH = "/skill/media_sync";
    static {
        INSTANCE = new SkillPaths();
    }
}
