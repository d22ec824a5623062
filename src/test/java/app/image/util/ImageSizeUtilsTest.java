/*
 * Checks the image size arithmetic against fixed sizes: target sizes bounded by a maximum, whole
 * sample sizes and float scales for each ScaleType, and sampling that keeps a side within the
 * maximum texture size.
 */
package app.image.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.target.ImageViewAware;
import media.image.loader.core.model.ImageSize;
import media.image.loader.core.model.ScaleType;

@RunWith(RobolectricTestRunner.class)
public class ImageSizeUtilsTest {

    private static final ImageSize IMAGE = new ImageSize(4000, 3000);
    private static final ImageSize TARGET = new ImageSize(1000, 1000);

    /**
     * Compares "WxH" strings, so a failure shows both sides at once.
     */
    private static void assertSize(int width, int height, ImageSize size) {
        assertEquals(width + "x" + height, size.getWidth() + "x" + size.getHeight());
    }

    @Test
    public void defineTargetSizeBoundsByMaximum() {
        ImageSize max = new ImageSize(2048, 1024);
        // A side of 0 or below takes the maximum, and a larger side is cut to it: 3000x0 gives
        // 2048x1024, 500x-1 gives 500x1024 and 0x600 gives 2048x600.
        assertSize(2048, 1024, ImageSizeUtils.defineTargetSize(new ImageViewAware(new ImageSize(3000, 0), ScaleType.CROP), max));
        assertSize(500, 1024, ImageSizeUtils.defineTargetSize(new ImageViewAware(new ImageSize(500, -1), ScaleType.CROP), max));
        assertSize(2048, 600, ImageSizeUtils.defineTargetSize(new ImageViewAware(new ImageSize(0, 600), ScaleType.CROP), max));
    }

    @Test
    public void computeSampleSizeForEachScaleType() {
        // 4000x3000 into 1000x1000 gives ratios 4 and 3. With the last argument false, FIT_INSIDE
        // expects the larger and CROP the smaller. With it true, both expect 2, and a 500x400
        // image needs no sampling at all.
        assertEquals(2, ImageSizeUtils.computeSampleSize(IMAGE, TARGET, ScaleType.FIT_INSIDE, true));
        assertEquals(4, ImageSizeUtils.computeSampleSize(IMAGE, TARGET, ScaleType.FIT_INSIDE, false));
        assertEquals(2, ImageSizeUtils.computeSampleSize(IMAGE, TARGET, ScaleType.CROP, true));
        assertEquals(3, ImageSizeUtils.computeSampleSize(IMAGE, TARGET, ScaleType.CROP, false));
        assertEquals(1, ImageSizeUtils.computeSampleSize(new ImageSize(500, 400), TARGET, ScaleType.FIT_INSIDE, false));
    }

    @Test
    public void computeScaleForEachScaleType() {
        // FIT_INSIDE scales by 1000/4000 = 0.25, and CROP by about 1000/3000, written as 1333/4000
        // within the tolerance.
        assertEquals(0.25f, ImageSizeUtils.computeScale(IMAGE, TARGET, ScaleType.FIT_INSIDE, false), 0.0001f);
        assertEquals(1333f / 4000, ImageSizeUtils.computeScale(IMAGE, TARGET, ScaleType.CROP, false), 0.0001f);
        ImageSize small = new ImageSize(500, 500);
        // A 500x500 image stays at scale 1 unless the last argument is true, which lets it grow by
        // 2 to reach 1000.
        assertEquals(1f, ImageSizeUtils.computeScale(small, TARGET, ScaleType.FIT_INSIDE, false), 0f);
        assertEquals(2f, ImageSizeUtils.computeScale(small, TARGET, ScaleType.FIT_INSIDE, true), 0f);
    }

    @Test
    public void sampleSizeFitsMaxTextureSize() {
        assertSize(2048, 2048, ImageSizeUtils.maxTextureSize);
        ImageSize wide = new ImageSize(9000, 100);
        // 9000 exceeds the 2048 texture side: 8 is the smallest power of two and 5 the smallest
        // whole divisor that bring it to at most 2048 (9000/4 = 2250, 9000/5 = 1800, 9000/8 =
        // 1125).
        assertEquals(8, ImageSizeUtils.computeSampleSize(wide, wide, ScaleType.FIT_INSIDE, true));
        assertEquals(5, ImageSizeUtils.computeSampleSize(wide, wide, ScaleType.CROP, false));
    }
}
