/*
 * Describes the target an image is decoded for. Implementations report a width, height and scale
 * type that size the decode, expose an id and an optional view, and take the finished bitmap or
 * drawable, with each setter returning whether it was applied. ImageSizeUtils.defineTargetSize
 * reads getWidth and getHeight and replaces any value of 0 or less with the maximum image size.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import media.image.loader.core.model.ScaleType;

/**
 * Target of a loaded image. Reports the size and scale type used for decoding and receives the resulting
 * {@link Bitmap} or {@link Drawable}.
 */
public interface ImageAware {

	/**
	 * Returns width that is used for optimization. <br />
	 * <br />
	 * <b>NOTE:</b> If method returns <b>0</b> or less then the max image size width will be used.
	 */
	int getWidth();

	/**
	 * Returns height that is used for optimization. <br />
	 * <br />
	 * <b>NOTE:</b> If method returns <b>0</b> or less then the max image size height will be used.
	 */
	int getHeight();

	/**
	 * Returns scale type that is used for optimization. <br />
	 */
	ScaleType getScaleType();

	/** Returns wrapped view */
	View getView();

	/**
	 * No contract is given here; ImageViewAware, the one implementation shown, always returns
	 * false.
	 */
	boolean isReusable();

	/**
	 * Should set image {@linkplain Bitmap bitmap}
	 *
	 * @param bitmap
	 *            Image {@linkplain Bitmap bitmap} to display in image aware view
	 * @return <b>true</b> - if image bitmap was set; <b>false</b> - otherwise
	 */
	boolean setImageBitmap(Bitmap bitmap);

	/**
	 * Should set image {@linkplain Drawable drawable}
	 *
	 * @param drawable
	 *            Image {@linkplain Drawable drawable} to display in image aware view
	 * @return <b>true</b> - if image drawable was set; <b>false</b> - otherwise
	 */
	boolean setDrawable(Drawable drawable);

	/**
	 * Returns id for image aware view.
	 * 
	 * @return Identifier for view
	 */
	int getId();
}
