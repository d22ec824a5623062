/*
 * Small stream helpers that ignore close failures and copy one stream into another.
 */
package app.image.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** IO utils */
public final class IoUtils {

	static final int DEFAULT_BUFFER_SIZE = 1195;

	public static void closeSilently(Closeable closeable) {
		try {
			// A null argument throws NullPointerException here, which the catch also swallows.
			closeable.close();
		} catch (Exception e) {
		}
	}

	/** Reads all data from stream and writes it into stream */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];
		int count;
		// Copies in chunks of up to DEFAULT_BUFFER_SIZE bytes until end of stream. Neither stream
		// is flushed or closed, so the caller owns both.
		while ((count = is.read(bytes, 0, DEFAULT_BUFFER_SIZE)) != -1) {
			os.write(bytes, 0, count);
		}
	}
}
