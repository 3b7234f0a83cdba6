package unnamed;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeListParser {
    public static i05.a JSON_NAMES =
            i05.a.a("");

    public static List parseKeyframes(i05 reader, iy5 composition,
                                      float scale, tab valueParser, boolean taggedColors)
            throws EOFException, h05 {
        List keyframes = new ArrayList<>();

        if (reader.F() == i05.b.STRING) {
            composition.a("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.d();
        while (reader.i()) {
            if (reader.J(JSON_NAMES) != 0) {
                reader.L();
                continue;
            }

            if (reader.F() == i05.b.BEGIN_ARRAY) {
                reader.c();

                if (reader.F() == i05.b.NUMBER) {
                    // For properties in which the static value is an array of numbers.
                    keyframes.add(p95.c(reader, composition, scale, valueParser, false, taggedColors));
                } else {
                    while (reader.i()) {
                        keyframes.add(p95.c(reader, composition, scale, valueParser, true, taggedColors));
                    }
                }
                reader.f();
            } else {
                keyframes.add(p95.c(reader, composition, scale, valueParser, false, taggedColors));
            }
        }
        reader.g();

        linkKeyframes(keyframes);

        return keyframes;
    }

    /**
     * Link the keyframes so that the end frame of keyframe 0 is the start frame of keyframe 1.
     */
    public static void linkKeyframes(List keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            // In the json, the keyframes only contain their starting frame.
            m95 keyframe0 = (m95) keyframes.get(i);
            m95 keyframe1 = (m95) keyframes.get(i + 1);

            keyframe0.h = keyframe1.g;

            // A keyframe without an end value ends on the next keyframe's start value.
            if (keyframe0.c == null && keyframe1.b != null) {
                keyframe0.c = keyframe1.b;

                // fa7 keyframes are refreshed once their end value is set.
                if (keyframe0 instanceof fa7) {
                    ((fa7) keyframe0).j();
                }
            }
        }

        if (size == 0) {
            return;
        }
        // Drop a trailing keyframe that lacks a start or end value.
        m95 lastKeyframe = (m95) keyframes.get(size - 1);
        if ((lastKeyframe.b == null || lastKeyframe.c == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
