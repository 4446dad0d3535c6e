package com.talteno.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppEnvTest {
    @Test
    public void theAppsPackageIsTheChinaBuild() {
        AppEnv env = AppEnv.getInstance();
        env.init(RuntimeEnvironment.getApplication());

        assertTrue(env.isChinaBuild());
        assertFalse(env.isOverseaBuild());
    }
}
