/*
 * Singleton helper for app files in two places: the cache's "attachmentCache" directory, plus the
 * cache root for some copies, and the files directory's "certificates" folder. It copies content
 * URIs and streams into cache files through one shared buffer loop, looks attachments up by name
 * and deletes them, and lists or removes certificate files named "certificate_" plus an id. Paths
 * built from caller-given names pass through isWithin, which compares canonical paths, before
 * anything is read or written. Failures come back as null or "" rather than as exceptions, except
 * for the Kotlin null checks.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import ir.dradevo.kilid.common.domain.model.PaymentDestination;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class AttachmentFileStore {
    public static final AttachmentFileStore INSTANCE;

    static {
        AttachmentFileStore attachmentFileStore = new AttachmentFileStore();
        INSTANCE = attachmentFileStore;
    }

    // Bit 4 of the mask marks the file name argument as omitted.
    public static String getAttachmentPath$default(AttachmentFileStore store, Context context, PaymentDestination.PaymentRowAttachment attachment, String fileName, int mask, Object unused) {
        return store.getAttachmentPath(context, attachment, (mask & 4) != 0 ? null : fileName);
    }

    // Bit 4 of the mask marks the file name argument as omitted.
    public static String copyUriToCache$default(AttachmentFileStore store, Context context, Uri fileUri, String fileName, int mask, Object unused) {
        return store.copyUriToCache(context, fileUri, (mask & 4) != 0 ? null : fileName);
    }

    /**
     * The name is taken first from fileName, then from the attachment's original name, then "".
     * The result is null unless the cache directory exists and the resolved file is non-empty,
     * inside it and present.
     */
    public final String getAttachmentPath(Context context, PaymentDestination.PaymentRowAttachment attachment, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        File dir = new File(context.getCacheDir(), "attachmentCache");
        if (dir.exists()) {
            if (fileName == null) {
                fileName = attachment != null ? attachment.getOriginalFileName() : null;
                if (fileName == null) {
                    fileName = "";
                }
            }
            File file = new File(dir, fileName);
            // The empty-name test matters because new File(dir, "") resolves to dir itself, which
            // would pass both isWithin and exists and return the directory path.
            if (!fileName.isEmpty() && isWithin(dir, file) && file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." segments and symlinks, so "dir/../x" fails here even though it
     * is built under dir. An IOException from resolving counts as outside.
     */
    private static boolean isWithin(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Appending the separator keeps a sibling such as "/cache/attachmentCacheX" from
            // matching the base "/cache/attachmentCache".
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Removes the whole attachment directory tree; saveStreamToCache and copyUriToCacheNamed
     * recreate it with mkdir on their next call.
     */
    public final void clearCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "attachmentCache");
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }
    }

    /**
     * Accepts any path, unlike the attachment lookups, and ignores the result of delete.
     */
    public final void deleteFile(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Nothing happens for a null attachment or a null original name; the name is confined to the
     * attachment directory the same way as in getAttachmentPath.
     */
    public final void deleteAttachment(Context context, PaymentDestination.PaymentRowAttachment attachment) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "attachmentCache");
        String name = attachment != null ? attachment.getOriginalFileName() : null;
        if (file.exists() && name != null) {
            File file2 = new File(file, name);
            if (isWithin(file, file2) && file2.exists()) {
                file2.delete();
            }
        }
    }

    /**
     * Returns the ids of files in the files directory's "certificates" folder whose names start
     * with "certificate_", matched case-sensitively.
     */
    public final ArrayList<String> listCertificateIds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<String> ids = new ArrayList<>();

        String cert = "/certificates/";
        File[] listFiles = new File(context.getFilesDir(), cert).listFiles();

        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list.
        if (listFiles != null) {
            for (File file : listFiles) {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                if (StringsKt.startsWith(name, "certificate_", false)) {
                    String name2 = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    // For example "certificate_42" contributes "42"; deleteCertificate rebuilds
                    // the same name from the id.
                    ids.add(StringsKt.removePrefix(name2, (CharSequence) "certificate_"));
                }
            }
        }
        return ids;
    }

    public final void deleteCertificate(File fileDir, String cerId) {
        Intrinsics.checkNotNullParameter(fileDir, "fileDir");
        Intrinsics.checkNotNullParameter(cerId, "cerId");
        String cert = "/certificates/";
        String file = cert + "certificate_" + cerId;
        new File(fileDir, file).delete();
    }

    /**
     * Copies the URI's content into the cache root, not the attachment directory, replacing any
     * file with the same name.
     */
    public final String copyUriToCache(Context context, Uri fileUri, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        String extension = "jpg";
        try {
            String mimeType = AppUtils.INSTANCE.getMimeType(fileUri, context);
            Intrinsics.checkNotNull(mimeType);
            // The extension is the MIME subtype: "image/png" splits into ["image", "png"] and
            // gives "png". A null MIME type or one without "/" throws inside the try, and "jpg"
            // stays.
            extension = (String) StringsKt.split(mimeType, new String[]{"/"}, false, 0).get(1);
        } catch (Exception e) {
            // The default extension is kept when the MIME type cannot be read.
        }
        // With a null fileName and MIME type "image/png" this builds
        // "<cache>/kilid_attachment.png".
        File file = new File(new StringBuilder().append(context.getCacheDir()).append('/')
                .append(fileName == null ? "kilid_attachment" : fileName).append('.').append(extension).toString());
        // A fileName whose resolved path leaves the cache directory gives "" and nothing is
        // written.
        if (!isWithin(context.getCacheDir(), file)) {
            return "";
        }
        try {
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                 InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
                copy(inputStream, fileOutputStream);
            }
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Copies the stream to its end into the file's stream; a null stream throws before anything is read. */
    private static void copy(InputStream inputStream, FileOutputStream fileOutputStream) throws IOException {
        Intrinsics.checkNotNull(inputStream);
        // Only the counted bytes are written on each pass, so a 2500-byte stream goes out as 1024,
        // 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            fileOutputStream.write(buffer, 0, read);
        }
    }

    /**
     * Every call writes the same "kilid_attachment.pdf" in the cache root, so each save replaces
     * the previous one.
     */
    public final String saveStreamAsPdf(Context context, InputStream inputStream) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        File file = new File(context.getCacheDir() + "/kilid_attachment.pdf");
        try {
            // The caller's stream is closed here. On an IO failure "" is returned.
            try (InputStream source = inputStream;
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                copy(inputStream, fileOutputStream);
            }
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates the attachment directory when it is missing. Returns null if it cannot be created,
     * if fileName resolves outside it, or if copying fails.
     */
    public final String saveStreamToCache(Context context, String fileName, InputStream inputStream) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        File dir = new File(context.getCacheDir(), "attachmentCache");
        if (dir.exists() || dir.mkdir()) {
            File file = new File(dir, fileName);
            if (!isWithin(dir, file)) {
                return null;
            }
            // An existing file with this name is reused as is: its path is returned and the stream
            // is never read.
            if (file.exists()) {
                return file.getPath();
            }
            try (InputStream source = inputStream;
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                copy(inputStream, fileOutputStream);
                return file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Works like copyUriToCache, but the file goes into the attachment directory as fileName plus
     * the MIME-derived extension, with "jpg" as the fallback. It returns "" when the directory
     * can't be made, the name escapes it, or copying fails.
     */
    public final String copyUriToCacheNamed(Context context, Uri fileUri, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        String extension = "jpg";
        try {
            String mimeType = AppUtils.INSTANCE.getMimeType(fileUri, context);
            Intrinsics.checkNotNull(mimeType);
            extension = (String) StringsKt.split(mimeType, new String[]{"/"}, false, 0).get(1);
        } catch (Exception e) {
            // The default extension is kept when the MIME type cannot be read.
        }
        File dir = new File(context.getCacheDir(), "attachmentCache");
        if (dir.exists() || dir.mkdir()) {
            // For fileName "receipt" and type "application/pdf" this gives
            // "attachmentCache/receipt.pdf".
            File file = new File(dir, fileName + "." + extension);
            if (!isWithin(dir, file)) {
                return "";
            }
            try {
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                     InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
                    copy(inputStream, fileOutputStream);
                }
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                return path;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Creates the directory tree named by path when it is missing, then writes data as UTF-8 to
     * the file named by filename, replacing its contents. It returns true on success; on an
     * IOException it logs the device name and stack trace through ErrorLogger and returns false.
     */
    public final boolean writeStringToFile(String data, String path, String filename) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(filename, "filename");
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // filename is opened as a path of its own, so it must carry its full location.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(filename))) {
                byte[] bytes = data.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                fileOutputStream.write(bytes);
            }
            return true;
        } catch (IOException e) {
            String deviceName = DeviceInfo.getDeviceName();
            Intrinsics.checkNotNullExpressionValue(deviceName, "getDeviceName(...)");
            ErrorLogger.logError(deviceName, "StorageUtil.writeToFile", "message: " + e.getMessage() + "stackTrace: " + Arrays.toString(e.getStackTrace()), "");
            return false;
        }
    }
}
