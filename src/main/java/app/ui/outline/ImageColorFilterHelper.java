/*
 * Builds a colour matrix for an ImageView from four settings, where 1 means no change, and
 * installs it as the view's colour filter. applyTo starts from identity and multiplies in
 * saturation, colour scale, warmth and brightness in that order, skipping any setting at 1. When
 * all four are 1 it clears the filter instead. Every call rebuilds the matrix from scratch.
 */
package app.ui.outline;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ImageColorFilterHelper {

    /**
     * Scratch 4×5 matrix shared by every stage. Each stage loads it into a ColorMatrix before the
     * next stage overwrites it.
     */
    public final float[] matrixValues = new float[20];

    public final ColorMatrix colorMatrix = new ColorMatrix();

    public final ColorMatrix tempMatrix = new ColorMatrix();

    public float brightness = 1.0f;

    public float saturation = 1.0f;

    public float colorScale = 1.0f;

    public float warmth = 1.0f;

    public final void applyTo(ImageView imageView) {
        this.colorMatrix.reset();
        boolean changed = false;
        float saturation = this.saturation;
        if (saturation != 1.0f) {
            // Mixes each channel toward a luminance-weighted grey. Saturation 0 makes every
            // channel 0.2999R + 0.587G + 0.114B. With 0.5, red's own weight is 0.14995 + 0.5 =
            // 0.64995.
            float desaturation = 1.0f - saturation;
            float redWeight = 0.2999f * desaturation;
            float greenWeight = 0.587f * desaturation;
            float blueWeight = desaturation * 0.114f;
            float[] values = this.matrixValues;
            values[0] = redWeight + saturation;
            values[1] = greenWeight;
            values[2] = blueWeight;
            values[3] = 0.0f;
            values[4] = 0.0f;
            values[5] = redWeight;
            values[6] = greenWeight + saturation;
            values[7] = blueWeight;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = redWeight;
            values[11] = greenWeight;
            values[12] = blueWeight + saturation;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            this.colorMatrix.set(values);
            changed = true;
        }
        float colorScale = this.colorScale;
        if (colorScale != 1.0f) {
            // Scales red, green and blue equally and leaves alpha at 1.
            this.tempMatrix.setScale(colorScale, colorScale, colorScale, 1.0f);
            this.colorMatrix.postConcat(this.tempMatrix);
            changed = true;
        }
        float warmth = this.warmth;
        if (warmth != 1.0f) {
            // Non-positive warmth is raised to 0.01, so the division below stays finite and
            // positive.
            if (warmth <= 0.0f) {
                warmth = 0.01f;
            }
            // Colour temperature in hundreds of kelvin; warmth 1 corresponds to 5000 K.
            float kelvin = (5000.0f / warmth) / 100.0f;
            // With warmth 2, kelvin is 25, which is at most 66. Red is 255, green is ln25 ×
            // 99.4708 − 161.11957 ≈ 159.1, and blue, since kelvin is above 19, is ln15 × 138.51773
            // − 305.0448 ≈ 70.1.
            float red = kelvin > 66.0f ? ((float) Math.pow(kelvin - 60.0f, -0.13320475816726685d)) * 329.69873f : 255.0f;
            float green = kelvin > 66.0f ? ((float) Math.pow(kelvin - 60.0f, -0.07551485300064087d)) * 288.12216f : (((float) Math.log(kelvin)) * 99.4708f) - 161.11957f;
            float blue = kelvin >= 66.0f ? 255.0f : kelvin <= 19.0f ? 0.0f : (((float) Math.log(kelvin - 10.0f)) * 138.51773f) - 305.0448f;
            float redClamped = Math.min(255.0f, Math.max(red, 0.0f));
            float greenClamped = Math.min(255.0f, Math.max(green, 0.0f));
            float blueClamped = Math.min(255.0f, Math.max(blue, 0.0f));
            // The references are the same curves at kelvin 50, which is warmth 1, so warmth 1
            // leaves colours unchanged. For warmth 2 the factors become red 1, green ≈ 0.70 and
            // blue ≈ 0.34, which warms the image.
            float referenceGreen = (((float) Math.log(50.0f)) * 99.4708f) - 161.11957f;
            float referenceBlue = (((float) Math.log(40.0f)) * 138.51773f) - 305.0448f;
            float referenceRedClamped = Math.min(255.0f, Math.max(255.0f, 0.0f));
            float referenceGreenClamped = Math.min(255.0f, Math.max(referenceGreen, 0.0f));
            float blueRatio = blueClamped / Math.min(255.0f, Math.max(referenceBlue, 0.0f));
            float[] values = this.matrixValues;
            values[0] = redClamped / referenceRedClamped;
            values[1] = 0.0f;
            values[2] = 0.0f;
            values[3] = 0.0f;
            values[4] = 0.0f;
            values[5] = 0.0f;
            values[6] = greenClamped / referenceGreenClamped;
            values[7] = 0.0f;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = 0.0f;
            values[11] = 0.0f;
            values[12] = blueRatio;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            this.tempMatrix.set(values);
            this.colorMatrix.postConcat(this.tempMatrix);
            changed = true;
        }
        float brightness = this.brightness;
        // Brightness is applied last. Reaching this branch installs the filter even when no
        // earlier stage ran.
        if (brightness != 1.0f) {
            float[] values = this.matrixValues;
            values[0] = brightness;
            values[1] = 0.0f;
            values[2] = 0.0f;
            values[3] = 0.0f;
            values[4] = 0.0f;
            values[5] = 0.0f;
            values[6] = brightness;
            values[7] = 0.0f;
            values[8] = 0.0f;
            values[9] = 0.0f;
            values[10] = 0.0f;
            values[11] = 0.0f;
            values[12] = brightness;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 0.0f;
            values[16] = 0.0f;
            values[17] = 0.0f;
            values[18] = 1.0f;
            values[19] = 0.0f;
            this.tempMatrix.set(values);
            this.colorMatrix.postConcat(this.tempMatrix);
        } else if (!changed) {
            imageView.clearColorFilter();
            return;
        }
        imageView.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
    }
}
