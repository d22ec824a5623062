/*
 * Sizes image decoding. defineTargetSize turns a target's reported size into a bounded target,
 * computeSampleSize picks an integer subsample factor for that target and scale type, and
 * computeScale gives the float ratio for a final resize. Every sample size then passes through
 * fitMaxTextureSize, which checks it against maxTextureSize, read once from OpenGL when the class
 * loads.
 */
package app.image.util;

import android.opengl.GLES10;

import media.image.loader.core.model.ImageSize;
import media.image.loader.core.model.ScaleType;
import app.image.target.ImageAware;

/**
 * Utils for {@linkplain ImageSize}
 */
public final class ImageSizeUtils {

	/**
	 * Public and non-final, so any write here changes every later fitMaxTextureSize result.
	 */
	public static ImageSize maxTextureSize;

	static {
		int[] maxTextureSizeArr = new int[1];
		
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArr, 0); // 为OpenGL所能渲染的最大纹理。
		int maxTextureSizeValue = Math.max(maxTextureSizeArr[0], 2048); // 最小2048
		
		maxTextureSize = new ImageSize(maxTextureSizeValue, maxTextureSizeValue); // 都是 2048 或 指定的最大尺寸.
	}

	/** Computes sample size for downscaling image size to smallest scaled size that satisfies specified new image size */
	public static int computeSampleSize(ImageSize imageSize, ImageSize targetSize, ScaleType scaleType, boolean powerOf2) {
		final int width = imageSize.getWidth();
		final int height = imageSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		int scale = 1;
		// Example with image 4000x3000 and target 1000x1000. FIT_INSIDE gives 2 with powerOf2,
		// since the halves 2000 and 1500 stop once 1000 and 750 no longer exceed the target, and
		// max(4, 3) = 4 without it. CROP gives 2 or min(4, 3) = 3. Any other scale type leaves 1.
		switch (scaleType) {
			case FIT_INSIDE:
				if (powerOf2) {
					final int halfWidth = width / 2;
					final int halfHeight = height / 2;
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
						scale *= 2;
					}
				} else {
					scale = Math.max(width / targetWidth, height / targetHeight);
				}
				break;
			case CROP:
				if (powerOf2) {
					final int halfWidth = width / 2;
					final int halfHeight = height / 2;
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
						scale *= 2;
					}
				} else {
					scale = Math.min(width / targetWidth, height / targetHeight);
				}
				break;
		}

		// Integer division yields 0 when the image is smaller than the target; 1 means no
		// subsampling.
		if (scale < 1) {
			scale = 1;
		}
		
		// Reached on every path, so the texture limit always overrides the target size.
		scale = fitMaxTextureSize(width, height, scale, powerOf2);

		return scale;
	}

	/**
	 * Computes scale of target size (<b>targetSize</b> / <b>srcSize</b>) to correspond <b>scaleType</b>.<br />
	 * Results are <b>less than 1</b> when scaling down, otherwise <b>1</b>.
	 */
	public static float computeScale(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType, boolean powerOf2) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;

		final int destWidth;
		final int destHeight;
		// For FIT_INSIDE the side with the larger shrink ratio is matched exactly, and for CROP
		// the smaller one. For 4000x3000 into 1000x1000 (ratios 4 and 3), FIT_INSIDE gives
		// 1000x750 and scale 0.25, while CROP gives 1333x1000 and about 0.333.
		if (scaleType == ScaleType.FIT_INSIDE && widthScale >= heightScale || scaleType == ScaleType.CROP && widthScale < heightScale) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}

		float scale = 1;
		
		// Without powerOf2, only a shrink of both sides changes the scale. With it, any change of
		// both sides does, so a source smaller than the target gives a ratio above 1.
		if (!powerOf2 && destWidth < srcWidth && destHeight < srcHeight || powerOf2 && destWidth != srcWidth && destHeight != srcHeight) {
			scale = (float) destWidth / srcWidth;
		}
		
		return scale;
	}

	/** Increases the sample size until the sampled image fits the OpenGL max texture size. */
	public static int fitMaxTextureSize(int imageWidth, int imageHeight, int sampleSize, boolean powerOf2) {
		final int maxWidth = maxTextureSize.getWidth();
		final int maxHeight = maxTextureSize.getHeight();

		// With a 2048 limit, width 9000 and sample size 1, doubling stops at 8 (1125) and stepping by
		// one stops at 5 (1800).
		while ((imageWidth / sampleSize) > maxWidth || (imageHeight / sampleSize) > maxHeight) {
			if (powerOf2) {
				sampleSize *= 2;
			} else {
				sampleSize += 1;
			}
		}

		return sampleSize;
	}

	/**
	 * Defines target size for cropping bitmap according to the image aware. The view size is limited to
	 * <b>maxImageSize</b>; if view has no size params, then <b>maxImageSize</b> will be used.
	 */
	public static ImageSize defineTargetSize(ImageAware imageAware, ImageSize maxImageSize) {
		// A view 0 wide gets the full max width; one 3000 wide with a 2048 max gets 2048.
		int width = imageAware.getWidth();
		if (width <= 0)
			width = maxImageSize.getWidth();
		else
			width = Math.min(width, maxImageSize.getWidth());

		int height = imageAware.getHeight();
		if (height <= 0)
			height = maxImageSize.getHeight();
		else
			height = Math.min(height, maxImageSize.getHeight());

		return new ImageSize(width, height);
	}
}
