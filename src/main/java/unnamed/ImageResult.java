/*
 * Wraps a decoded result together with a frame source. Metadata, raw bytes, headers and the
 * toString text all come from the decoded result. getBitmap asks the frame source for a bitmap at
 * the fixed sample size of 2.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public class ImageResult {
    public DecodedResult source;
    public FrameSource bitmapSource;
    public final int sampleSize = 2;

    public ImageResult(DecodedResult source, FrameSource bitmapSource) {
        this.source = source;
        this.bitmapSource = bitmapSource;
    }

    public ResultMetadata getMetadata() {
        return source.getMetadata();
    }

    public Bitmap getBitmap() {
        return bitmapSource.getBitmap(sampleSize);
    }

    public byte[] getBytes() {
        return source.getRawBytes();
    }

    public Map getHeaders() {
        return source.getHeaders();
    }

    @Override
    public String toString() {
        return source.getText();
    }
}
