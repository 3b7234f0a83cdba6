/*
 * Byte-array field that writes its bytes under code 4 and reports its encoded size as one leading
 * byte, plus the length prefix, plus the payload.
 */
package unnamed;

import java.io.IOException;

public class BytesField extends BytesPrimitive {
    public BytesField(byte[] bytes) {
        super(bytes);
    }

    @Override
    public void writeTo(EncodingOutput output) throws IOException {
        byte[] bytes = this.value;
        output.writeEncoded(4, bytes);
    }

    @Override
    public int getSerializedSize() {
        byte[] bytes = this.value;
        // For a 10-byte array the size is lengthOfLength(10) + 1 + 10.
        return LengthEncoding.lengthOfLength(bytes.length) + 1 + bytes.length;
    }

    @Override
    public boolean isRepeated() {
        return false;
    }
}
