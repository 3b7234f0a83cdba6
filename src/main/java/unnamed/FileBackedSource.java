/*
 * An image source backed by a file read through a file system abstraction. source() opens the file
 * lazily on first use and caches the buffered stream, so later calls share one stream and its read
 * position. close() marks the source closed and closes the stream and the optional extra
 * closeable. Both methods are synchronized on the instance, so opening and closing do not
 * interleave.
 */
package unnamed;

import java.io.Closeable;

public final class FileBackedSource extends ImageSourceBase {

    public final FilePath path;

    public final FileSystemApi fileSystem;

    public final String diskCacheKey;

    public final Closeable closeable;

    public final ImageSourceBase.Metadata metadata;

    public boolean isClosed;

    public BufferedInput bufferedSource;

    public FileBackedSource(FilePath path, FileSystemApi fileSystem, String diskCacheKey, Closeable closeable, ImageSourceBase.Metadata metadata) {
        super(null);
        this.path = path;
        this.fileSystem = fileSystem;
        this.diskCacheKey = diskCacheKey;
        this.closeable = closeable;
        this.metadata = metadata;
    }

    @Override
    public ImageSourceBase.Metadata getMetadata() {
        return this.metadata;
    }

    @Override
    public synchronized BufferedInput source() {
        // Checked before returning the cached stream, so even a stream that is already open is
        // refused after close().
        assertNotClosed();
        BufferedInput current = this.bufferedSource;
        if (current != null) {
            return current;
        }
        BufferedInput opened = OkioUtils.buffer(getFileSystem().source(this.path));
        // Cached so that repeated calls return the same stream rather than reopening the file.
        this.bufferedSource = opened;
        return opened;
    }

    @Override
    public synchronized void close() {
        // The flag is set before anything is closed, so a later source() call throws
        // IllegalStateException, even if this call fails partway.
        this.isClosed = true;
        BufferedInput current = this.bufferedSource;
        if (current != null) {
            CloseableUtils.closeQuietly(current);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            CloseableUtils.closeQuietly(closeable);
        }
    }

    public FileSystemApi getFileSystem() {
        return this.fileSystem;
    }

    public final void assertNotClosed() {
        if (this.isClosed) {
            throw new IllegalStateException("closed");
        }
    }

    public final String getDiskCacheKey() {
        return this.diskCacheKey;
    }
}
