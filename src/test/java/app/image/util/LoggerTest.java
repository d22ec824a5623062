/*
 * Reads what Logger writes under LogConfig.TAG: at each level, with a throwable, and while
 * logDisabled is set.
 */
package app.image.util;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import media.image.loader.core.LogConfig;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void writesEachLevelUnderTagFormattingOnlyWithArguments() {
        // "100%" has no arguments and must come through as is; a lone "%" is not a valid format
        // string, so formatting it would fail.
        Logger.debug("100%");
        Logger.info("%d px", 5);
        Logger.warn("w");
        Logger.error("e");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogConfig.TAG);
        assertEquals(4, logs.size());
        assertEquals("100%", logs.get(0).msg);
        assertEquals("5 px", logs.get(1).msg);
        int[] levels = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], logs.get(i).type);
        }
    }

    @Test
    public void throwableStackTraceGoesUnderMessage() {
        // The message is formatted first, then a newline and the throwable's stack trace follow;
        // logThrowable uses the throwable's own message and logs at ERROR.
        Logger.log(Log.WARN, new IllegalStateException("broken"), "decode %s", "a.png");
        Logger.logThrowable(new IllegalStateException("broken"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogConfig.TAG);
        assertTrue(logs.get(0).msg.startsWith("decode a.png\njava.lang.IllegalStateException: broken\n\tat "));
        assertTrue(logs.get(1).msg.startsWith("broken\njava.lang.IllegalStateException: broken\n\tat "));
        assertEquals(Log.ERROR, logs.get(1).type);
    }

    @Test
    public void writesNothingWhileDisabled() {
        // logDisabled is static, so the finally restores it even if the call throws, and it cannot
        // silence other tests.
        Logger.logDisabled = true;
        try {
            Logger.error("e");
        } finally {
            Logger.logDisabled = false;
        }
        assertTrue(ShadowLog.getLogsForTag(LogConfig.TAG).isEmpty());
    }
}
