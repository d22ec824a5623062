/*
 * Checks that DebugLog writes under "DJ:" only while its static enabled flag is set; the finally
 * clears the flag, so other tests start with it off and only "shown" is logged here.
 */
package app.share.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void writesOnlyWhileEnabled() {
        DebugLog.log("hidden");
        DebugLog.enabled = true;
        try {
            DebugLog.log("shown");
        } finally {
            DebugLog.enabled = false;
        }
        assertEquals(1, ShadowLog.getLogsForTag("DJ:").size());
        assertEquals("shown", ShadowLog.getLogsForTag("DJ:").get(0).msg);
    }
}
