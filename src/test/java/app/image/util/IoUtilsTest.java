/*
 * Checks that stream copying keeps every byte across buffer boundaries and that closing swallows
 * both a failing close and null.
 */
package app.image.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class IoUtilsTest {

    @Test
    public void copyStreamCopiesEveryChunk() throws IOException {
        // Two full buffers plus 7 bytes, each set to its index, so a lost, repeated or reordered
        // chunk changes the array.
        byte[] data = new byte[IoUtils.DEFAULT_BUFFER_SIZE * 2 + 7];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IoUtils.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void closeSilentlySwallowsFailures() {
        // The test passes only if neither call lets an exception out.
        IoUtils.closeSilently(() -> {
            throw new IOException("close failed");
        });
        IoUtils.closeSilently(null);
    }
}
