package im.vector.lib.mediatranscode;

import java.util.Arrays;

/**
 * Container for the actual crop of an image.
 *
 * width: the output width
 * height: the output height
 * crop: floats describing the pixels to keep
 */
public final class CropGeometry$Output {
    public final int width;
    public final int height;
    /**
     * The array is kept as passed, not copied. Changing it later changes equals and hashCode of
     * this object.
     */
    public final float[] crop;

    public CropGeometry$Output(int width, int height, float[] crop) {
        this.width = width;
        this.height = height;
        this.crop = crop;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CropGeometry$Output) {
            CropGeometry$Output that = ( CropGeometry$Output) other;
            // Arrays.equals compares the crop contents, not the array references.
            return this.width == that.width && this.height == that.height && Arrays.equals(crop, that.crop);
        } else return false;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + Arrays.hashCode(crop);
        return result;
    }

    @Override
    public String toString() {
        return "Output(width=" + width + ", height=" + height + ", crop=" + Arrays.toString(crop) + ")";
    }
}
