/*
 * Adapts a fixed ImageSize and ScaleType to ImageAware so an image can be sized and decoded with
 * no view on screen. Both setters drop the image and report success, getView returns null and
 * isReusable returns false.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import media.image.loader.core.model.ImageSize;
import media.image.loader.core.model.ScaleType;

/** Image target without a view: it only carries a size and a scale type */
public class ImageViewAware implements ImageAware {

    public final ImageSize size;
    public final ScaleType scaleType;

    public ImageViewAware(ImageSize imageSize, ScaleType scaleType) {
        size = imageSize;
        this.scaleType = scaleType;
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public int getId() {
        // The id comes from Object's identity hash, so it follows the instance rather than the
        // size it holds.
        return super.hashCode();
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public boolean setDrawable(Drawable drawable) {
        return true;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isReusable() {
        return false;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return true;
    }
}
