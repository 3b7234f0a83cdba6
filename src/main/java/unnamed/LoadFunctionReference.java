/*
 * A shared function reference to MemberDeserializer.loadFunction that lets a deserializer and a
 * function proto be passed around as a two-argument function. The untyped invoke casts both
 * arguments and forwards them to the typed invoke.
 */
package unnamed;

public final class LoadFunctionReference extends FunctionReferenceBase implements BinaryFunction {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference();

    public LoadFunctionReference() {
        // The name and JVM signature passed here identify the referenced loadFunction method for
        // reflection and equality.
        super(2, MemberDeserializer.class, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0);
    }

    @Override
    public Object invoke(Object deserializer, Object proto) {
        // Arguments of the wrong types fail here with ClassCastException before the null checks
        // run.
        return invoke((MemberDeserializer) deserializer, (ProtoFunction) proto);
    }

    public final SimpleFunctionDescriptor invoke(MemberDeserializer p0, ProtoFunction p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return p0.loadFunction(p1);
    }
}
