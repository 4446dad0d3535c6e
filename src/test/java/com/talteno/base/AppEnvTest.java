/*
 * Checks that AppEnv classifies the build by the package name of the Application it is initialised
 * with. It also checks that LawkLogger writes a tagged warning and a version header to the files
 * in its log directory, while two other lines stay out. AppEnv is a singleton, so each init
 * replaces the state that every later caller sees.
 */
package com.talteno.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talteno.base.utils.LawkLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the test package, which isChinaBuild is expected to accept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppEnvTest {
    @Test
    public void theAppsPackageIsTheChinaBuild() {
        AppEnv env = AppEnv.getInstance();
        env.init(RuntimeEnvironment.getApplication());

        assertTrue(env.isChinaBuild());
        assertFalse(env.isOverseaBuild());
    }

    @Test
    public void otherPackagesAreTheOverseaBuildOrNeither() {
        AppEnv env = AppEnv.getInstance();
        // withPackage overrides only getPackageName, so these cases vary the package name alone.
        env.init(withPackage("com.obraria.oversea.ainex"));
        assertTrue(env.isOverseaBuild());
        assertFalse(env.isChinaBuild());

        env.init(withPackage("com.example.other"));
        assertFalse(env.isOverseaBuild());
        assertFalse(env.isChinaBuild());
        // Puts the singleton back on the test application so that other tests do not inherit the
        // last fake package.
        env.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theLoggerWritesItsLinesThroughXlogToTheLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LawkLogger.INSTANCE.initLogger(app, "2661", "2.7.7");

        LawkLogger.logWarn("AppEnvTest", "written through xlog");
        // A line with no tag; the test expects it to be absent from the file.
        LawkLogger.logWarn("dropped: 60 0D FF frame");
        // Debug is below the level the logger writes, so this line must not appear.
        LawkLogger.logDebug("below the logger's level");

        File dir = new File(LawkLogger.INSTANCE.getLogDirectory(app));
        String text = "";
        // The write reaches the file asynchronously, so this polls up to 100 times at 50 ms (5 s
        // at most) until the tagged warning shows up.
        for (int i = 0; i < 100 && !text.contains("written through xlog"); i++) {
            Thread.sleep(50);
            text = readAll(dir);
        }
        // The file text serves as the assertion message, so a failure prints what the files held.
        assertTrue(text, text.contains("W/LwkPhone: AppEnvTest  written through xlog"));
        // the header every new log file starts with
        assertTrue(text.contains("App VersionName: 2.7.7"));
        assertFalse(text.contains("dropped:"));
        assertFalse(text.contains("below the logger"));
    }

    /**
     * Concatenates every file in the directory as UTF-8; a null listing gives an empty string.
     */
    private static String readAll(File dir) throws Exception {
        StringBuilder out = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                out.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return out.toString();
    }

    private static Application withPackage(String packageName) {
        return new Application() {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }
}
