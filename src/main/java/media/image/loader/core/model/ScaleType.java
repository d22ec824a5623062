/*
 * How a decoded image is fitted to its target size: wholly inside it, or covering it and cropped.
 */
package media.image.loader.core.model;

public enum ScaleType {
	FIT_INSIDE,
	CROP
}
