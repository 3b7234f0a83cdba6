/*
 * Holds a polling delay in milliseconds and parses one from a JSON status response.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class PollingDelay {

    public abstract long getDelayMillis();

    public static PollingDelay of(long delayMillis) {
        return new s30(delayMillis);
    }

    /**
     * Scans top-level fields and returns on the first "nextRequestWaitMillis"; other fields are
     * skipped, and if the field is absent an IOException is thrown.
     */
    public static PollingDelay parse(Reader statusReader) throws IOException {
        JsonReader reader = new JsonReader(statusReader);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("nextRequestWaitMillis")) {
                    // Accepts both string and number forms: {"nextRequestWaitMillis":"1500"} and
                    // {"nextRequestWaitMillis":1500} both give 1500; a non-numeric string throws
                    // NumberFormatException.
                    if (reader.peek() == JsonToken.STRING) {
                        return of(Long.parseLong(reader.nextString()));
                    }
                    return of(reader.nextLong());
                }
                reader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the Reader passed in, on success and on failure.
            reader.close();
        }
    }
}
