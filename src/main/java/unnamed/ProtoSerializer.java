package unnamed;

/**
 * Input must be the protobuf type cast below, otherwise ClassCastException.
 */
public final class ProtoSerializer implements Converter {
    @Override
    public Object convert(Object protoBuilder) {
        androidx.datastore.preferences.protobuf.o generatedMessageLite = (androidx.datastore.preferences.protobuf.o) protoBuilder;
        return generatedMessageLite.I();
    }
}
