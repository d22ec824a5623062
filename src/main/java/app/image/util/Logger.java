/*
 * Writes messages under LogConfig.TAG at a chosen priority. Every level method funnels into log,
 * which returns at once while the volatile logDisabled flag is set.
 */
package app.image.util;

import android.util.Log;

import media.image.loader.core.LogConfig;

/** Logger that writes with the image loader's tag */
public final class Logger {

	public volatile static boolean logDisabled;

	public static void debug(String message, Object... args) {
		log(Log.DEBUG, null, message, args);
	}

	public static void info(String message, Object... args) {
		log(Log.INFO, null, message, args);
	}

	public static void warn(String message, Object... args) {
		log(Log.WARN, null, message, args);
	}

	public static void error(String message, Object... args) {
		log(Log.ERROR, null, message, args);
	}

	public static void log(int priority, Throwable t, String message, Object... args) {
		if (logDisabled) {
			return;
		}
		
		// Formats only when arguments are given, so a message with a literal % prints unchanged
		// when called without args.
		if (args.length > 0) {
			message = String.format(message, args);
		}

		String log = message;
		
		// The stack trace goes below the message. logThrowable passes a null message, so the
		// throwable's own message heads the output.
		if (t != null) {
			if (message == null) {
				message = t.getMessage();
			}
			
			log = String.format("%1$s\n%2$s", message, Log.getStackTraceString(t));
		}
		
		Log.println(priority, LogConfig.TAG, log);
	}

	public static void logThrowable(Throwable e) {
		log(Log.ERROR, e, null);
	}
}
