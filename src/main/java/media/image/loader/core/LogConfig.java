/*
 * Log settings of the image loader.
 */
package media.image.loader.core;

public final class LogConfig {

	public static final String TAG = "ImageLoader";
}
