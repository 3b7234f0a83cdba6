/*
 * A keyframe animation over TextDocument values. When a value callback is set, it is asked for the
 * frame's value. Otherwise no interpolation happens: the start value is used until progress is
 * exactly 1.0, then the end value if there is one. setStringValueCallback adapts a callback over
 * plain strings into one over documents. It copies the style from a keyframe and reuses a single
 * FrameInfo and TextDocument for all frames.
 */
package unnamed;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimation {
    public ShapeKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public TextDocument getValue(Keyframe keyframe, float progress) {
        ValueCallback callback = this.valueCallback;
        if (callback != null) {
            float startFrame = keyframe.startFrame;
            Float endFrameValue = keyframe.endFrame;
            // A keyframe with no end frame reports Float.MAX_VALUE to the callback.
            float endFrame = endFrameValue == null ? Float.MAX_VALUE : endFrameValue.floatValue();
            TextDocument startValue = (TextDocument) keyframe.startValue;
            Object endValue = keyframe.endValue;
            // A missing end value is replaced by the start value, so the callback receives the
            // same document at both ends.
            if (endValue == null) {
                endValue = keyframe.startValue;
            }
            return (TextDocument) callback.getValueInternal(startFrame, endFrame, startValue, (TextDocument) endValue, progress, getLinearProgress(), getInterpolatedProgress());
        }
        // Exact comparison: a progress of 0.999f still yields the start value.
        if (progress == 1.0F) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                return (TextDocument) endValue;
            }
        }
        return (TextDocument) keyframe.startValue;
    }

    public void setStringValueCallback(final ValueCallback callback) {
        // Both objects are created once per setStringValueCallback call and overwritten on every
        // frame, so the returned document changes on the next call and callers must not keep it.
        final FrameInfo stringFrameInfo = new FrameInfo();
        final TextDocument document = new TextDocument();
        super.setValueCallback(new ValueCallback() {
            @Override
            public TextDocument getValue(FrameInfo frameInfo) {
                stringFrameInfo.set(frameInfo.getStartFrame(), frameInfo.getEndFrame(), ((TextDocument) frameInfo.getStartValue()).text, ((TextDocument) frameInfo.getEndValue()).text, frameInfo.getLinearProgress(), frameInfo.getInterpolatedProgress(), frameInfo.getOverallProgress());
                String text = (String) callback.getValue(stringFrameInfo);
                // Style comes from the end document only when interpolated progress is exactly
                // 1.0, and from the start document otherwise. Only the text comes from the string
                // callback.
                TextDocument base = (TextDocument) (frameInfo.getInterpolatedProgress() == 1.0F ? frameInfo.getEndValue() : frameInfo.getStartValue());
                document.set(text, base.fontName, base.size, base.justification, base.tracking, base.lineHeight, base.baselineShift, base.color, base.strokeColor, base.strokeWidth, base.strokeOverFill, base.boxPosition, base.boxSize);
                return document;
            }
        });
    }
}
