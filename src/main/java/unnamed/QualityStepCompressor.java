/*
 * Steps image quality down across calls: each a() raises attempts and writes the file again
 * through l8b.h at lower quality, and b() tells when to stop. Quality drops by qualityDecrement
 * per attempt and never goes below minQuality.
 */
package unnamed;

import java.io.File;

public final class QualityStepCompressor implements ny1 {

    public final long maxSizeBytes;
    public final int qualityDecrement;
    public final int maxAttempts;
    public final int minQuality;
    public int attempts;

    public QualityStepCompressor(long maxSizeBytes, int qualityDecrement, int maxAttempts, int minQuality) {
        this.maxSizeBytes = maxSizeBytes;
        this.qualityDecrement = qualityDecrement;
        this.maxAttempts = maxAttempts;
        this.minQuality = minQuality;
    }

    public QualityStepCompressor(long maxSizeBytes, int qualityDecrement, int maxAttempts, int minQuality, int defaultsMask, ph2 defaultConstructorMarker) {
        // Bits 2, 4 and 8 of defaultsMask replace qualityDecrement, maxAttempts and minQuality
        // with 10; maxSizeBytes has no default.
        this(maxSizeBytes, (defaultsMask & 2) != 0 ? 10 : qualityDecrement, (defaultsMask & 4) != 0 ? 10 : maxAttempts, (defaultsMask & 8) != 0 ? 10 : minQuality);
    }

    @Override
    public File a(File imageFile) {
        // attempts counts calls on this instance, and nothing here resets it. With all defaults,
        // attempts 1 to 9 give quality 90 down to 10, and attempt 10 computes 0, which is raised
        // to 10.
        attempts++;
        int quality = 100 - (qualityDecrement * attempts);

        if (quality < minQuality) {
            quality = minQuality;
        }

        var outputFile = l8b.f(imageFile);

        return l8b.h(imageFile, outputFile, null, quality, 4, null);
    }

    /**
     * With maxAttempts 10, this returns true after the tenth a() call even if the file is still
     * larger than maxSizeBytes.
     */
    @Override
    public boolean b(File imageFile) {
        // Stop if below max size or after max attempts
        return imageFile.length() <= maxSizeBytes || attempts >= maxAttempts;
    }
}
