/*
 * Single-method hook that turns one decoded bitmap into the bitmap to use.
 */
package app.image.postprocess;

import android.graphics.Bitmap;

/**
 * Processes a decoded bitmap and returns the resulting bitmap.
 */
public interface Postprocessor {
	Bitmap process(Bitmap bitmap);
}
