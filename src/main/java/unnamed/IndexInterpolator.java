/*
 * Turns pager scroll callbacks into interpolation between two adjacent indices and reports indices
 * that have left that pair. Subclasses supply getCount, onInterpolate and onIndexInactive.
 * onPageScrolled computes the floor, the ceil and the fractional progress, calls onInterpolate,
 * then compares the result with the pair remembered in lastFloor and lastCeil.
 */
package unnamed;

public abstract class IndexInterpolator {
    /**
     * -1 marks that no pair has been recorded, so inactive reporting is skipped on the first call.
     */
    public int lastFloor = -1;
    public int lastCeil = -1;

    public abstract int getCount();

    public abstract void onInterpolate(int floorIndex, int ceilIndex, float progress);

    public abstract void onIndexInactive(int index);

    public final void onPageScrolled(int position, float offset) {
        float positionF = position + offset;
        float maxPosition = getCount() - 1;
        // For example, with count 3, position 2 and offset 0 gives 2.0, which becomes 1.9999. That
        // yields floor 1, ceil 2 and progress near 1, keeping ceil in range.
        if (positionF == maxPosition) {
            positionF = maxPosition - 0.0001f;
        }

        int floorIndex = (int) positionF;
        int ceilIndex = floorIndex + 1;

        // The call returns when count is below 2, when the position is past the last index, or
        // when a negative position gives -1. On these returns lastFloor and lastCeil are left
        // unchanged.
        if (ceilIndex > maxPosition || floorIndex == -1) {
            return;
        }

        float progress = positionF % 1;
        onInterpolate(floorIndex, ceilIndex, progress);

        if (this.lastFloor != -1) {
            // For example, if lastFloor is 1 and the new floor is 3, indices 1 and 2 are reported
            // inactive.
            if (floorIndex > this.lastFloor) {
                for (int index = this.lastFloor; index < floorIndex; index++) {
                    onIndexInactive(index);
                }
            }

            // For example, if the last pair was (3,4) and the new pair is (1,2), index 4 is
            // reported and then index 3 through the loop.
            if (ceilIndex < this.lastCeil) {
                onIndexInactive(this.lastCeil);
                for (int index = floorIndex + 2; index < this.lastCeil; index++) {
                    onIndexInactive(index);
                }
            }
        }
        this.lastFloor = floorIndex;
        this.lastCeil = ceilIndex;
    }
}
