/*
 * Maps int keys to int values with open addressing. Keys and values live in parallel arrays
 * indexed by slot, while controlBytes packs one control byte per slot, eight to a long. A byte
 * with its top bit clear marks an occupied slot, and findIndex compares the low seven bits of a
 * key's hash against eight bytes at once. Lookups, equals, hashCode and toString all read this
 * layout without changing it.
 */
package unnamed;

public abstract class IntIntHashMap {

    /**
     * Every slot index computed in findIndex is ANDed with mask to wrap it into the table.
     */
    public int mask;

    public int size;

    public long[] controlBytes;

    public int[] keys;

    public int[] values;

    public IntIntHashMap(ph2 defaultConstructorMarker) {
        this();
    }

    public final boolean containsKey(int key) {
        return findIndex(key) >= 0;
    }

    // Open-addressing probe over groups of 8 control bytes.
    public final int findIndex(int key) {
        // The key is multiplied by a fixed constant and its low 16 bits are xored into the high
        // 16. The low 7 bits of the result become the tag matched against control bytes, and the
        // bits above them, masked, give the first slot to probe.
        int hash = -862048943 * key;
        int mixedHash = hash ^ hash << 16;
        int hashControlBits = mixedHash & 0x7f;
        int mask = this.mask;
        int hashAndMask = mixedHash >>> 7 & mask;
        int index = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            // bucketIndex picks the long holding the start slot's byte, and shift is that byte's
            // bit offset. For example, slot 11 gives bucketIndex 1 and shift 24, so the window is
            // bytes 3 to 7 of word 1 followed by bytes 0 to 2 of word 2. Reading bucketIndex + 1
            // needs one more long to exist past that word.
            int bucketIndex = hashAndMask >> 3;
            int shift = (hashAndMask & 7) << 3;
            long lowPart = controlBytes[bucketIndex] >>> shift;
            // -(long) shift >> 63 is all ones when shift > 0 and zero when shift is 0. That zero
            // case matters because Java reduces a long shift count modulo 64, so << 64 would leave
            // the next word unchanged and corrupt the window.
            long controlWord = controlBytes[bucketIndex + 1] << 64 - shift & -(long) shift >> 63 | lowPart;
            // Multiplying the 7-bit tag by 0x0101010101010101 copies it into all eight bytes, so
            // the xor is zero exactly in bytes equal to the tag.
            long match = hashControlBits * 72340172838076673L ^ controlWord;
            // The zero-byte test sets bit 7 of each byte that became zero and can also flag some
            // bytes above a zero byte, which does no harm because every candidate's key is
            // compared directly; clearing the lowest set bit visits candidates in slot order.
            for (long matchMask = ~match & match - 72340172838076673L & 0x8080808080808080L; matchMask != 0L; matchMask &= matchMask - 1L) {
                // Trailing zeros divided by 8 is the byte position in the window, added to the
                // start slot and wrapped with mask.
                int index2 = (Long.numberOfTrailingZeros(matchMask) >> 3) + hashAndMask & mask;
                if (keys[index2] == key) {
                    return index2;
                }
            }
            // Ends the probe when any window byte has bit 7 set and bit 1 clear, since
            // ~controlWord << 6 moves each byte's inverted bit 1 onto bit 7; other bytes with bit
            // 7 set let probing continue.
            if ((controlWord & ~controlWord << 6 & 0x8080808080808080L) != 0L) {
                return -1;
            }
            // The step grows by 8 each round, so the starts are s, s+8, s+24, s+48 and so on, each
            // wrapped by mask.
            index += 8;
            hashAndMask = hashAndMask + index & mask;
        }
    }

    public final int get(int key) {
        int findIndex = findIndex(key);
        if (findIndex < 0) {
            ly8.d("Cannot find value for key " + key);
        }
        return values[findIndex];
    }

    public final int getMask() {
        return this.mask;
    }

    public final int getOrDefault(int key, int defaultValue) {
        int findIndex = findIndex(key);
        if (findIndex >= 0) {
            return values[findIndex];
        }
        return defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntIntHashMap)) {
            return false;
        }
        IntIntHashMap obj = (IntIntHashMap) other;
        // Equal sizes plus every entry of this map found in other with the same value make the
        // maps equal; the size check rules out extra keys in other.
        if (obj.getSize() != getSize()) {
            return false;
        }
        int[] keys = this.keys;
        int[] values = this.values;
        long[] controlBytes = this.controlBytes;
        // lastGroup is the index before the final long, so that final long is never scanned as a
        // group.
        int lastGroup = controlBytes.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long controlWord = controlBytes[group];
                // The compared value is 0x8080808080808080 as a signed long, so a group is skipped
                // when every byte has bit 7 set and bit 0 clear.
                if ((~controlWord << 7 & controlWord & 0x8080808080808080L) != -9187201950435737472L) {
                    // ~(group - lastGroup) >>> 31 is 0 while group < lastGroup and 1 when they are
                    // equal, so earlier groups scan 8 slots and the last one scans 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A byte below 128 has bit 7 clear and counts as occupied; the word shifts
                        // by 8 after each slot to bring the next byte down.
                        if ((0xffL & controlWord) < 128L) {
                            int slotIndex = (group << 3) + slot;
                            int key = keys[slotIndex];
                            int value = values[slotIndex];
                            int otherIndex = obj.findIndex(key);
                            if (otherIndex < 0 || value != obj.values[otherIndex]) {
                                return false;
                            }
                        }
                        controlWord >>= 8;
                    }
                    // Only the last group scans fewer than 8 slots, so this return ends iteration
                    // there.
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public int hashCode() {
        int[] keys = this.keys;
        int[] values = this.values;
        long[] controlBytes = this.controlBytes;
        int lastGroup = controlBytes.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int hash = 0;
            while (true) {
                long controlWord = controlBytes[group];
                if ((~controlWord << 7 & controlWord & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & controlWord) < 128L) {
                            int slotIndex = (group << 3) + slot;
                            int key = keys[slotIndex];
                            // Summing key ^ value makes the result independent of slot order, so
                            // maps that are equal but laid out differently agree; {1=2, 3=3} gives
                            // (1^2) + (3^3) = 3 + 0 = 3.
                            hash += values[slotIndex] ^ key;
                        }
                        controlWord >>= 8;
                    }
                    if (slotCount != 8) {
                        return hash;
                    }
                }
                if (group == lastGroup) {
                    return hash;
                }
                group++;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        int[] keys = this.keys;
        int[] values = this.values;
        long[] controlBytes = this.controlBytes;
        int lastGroup = controlBytes.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int written = 0;
            while (true) {
                long controlWord = controlBytes[group];
                if ((~controlWord << 7 & controlWord & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((0xffL & controlWord) < 128L) {
                            int slotIndex = (group << 3) + slot;
                            int key = keys[slotIndex];
                            int value = values[slotIndex];
                            builder.append(key);
                            builder.append("=");
                            builder.append(value);
                            written++;
                            // Counting written entries against size puts ", " between entries but
                            // not after the last, giving {1=2, 3=4}.
                            if (written < this.size) {
                                builder.append(',');
                                builder.append(' ');
                            }
                        }
                        controlWord >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return builder.append('}').toString();
    }

    public IntIntHashMap() {
        this.controlBytes = c79.a;
        this.keys = gr4.a();
        this.values = gr4.a();
    }
}
