/*
 * Rebuilds a reflected function from the Kotlin Metadata annotation on a function object's class.
 * It decodes the d1 and d2 strings into a name resolver and a function proto, and builds a
 * metadata version. It then deserializes a descriptor through LoadFunctionReference and wraps it
 * with LocalContainer.INSTANCE. It returns null when the class has no Metadata or its d1 array is
 * empty.
 */
package unnamed;

import kotlin.Metadata;

public abstract class DescriptorLoaderKt {
    public static final ReflectedFunction loadDescriptor(KotlinFunction function) {
        Intrinsics.checkNotNullParameter(function, "<this>");
        Metadata metadata = (Metadata) function.getClass().getAnnotation(Metadata.class);
        // A class compiled without Kotlin metadata, such as a plain Java implementation, ends here
        // with null.
        if (metadata == null) {
            return null;
        }
        String[] data = metadata.d1();
        if (!(data.length == 0)) {
            ValuePair pair = JvmProtoReader.readFunctionData(data, metadata.d2());
            NameResolver nameResolver = (NameResolver) pair.component1();
            ProtoFunction proto = (ProtoFunction) pair.component2();
            // The second argument is true when the bit of value 8 is set in xi. For example, xi =
            // 10 gives true and xi = 2 gives false.
            MetadataVersion metadataVersion = new MetadataVersion(metadata.mv(), (metadata.xi() & 8) != 0);
            Class<?> cls = function.getClass();
            ProtoTypeTable typeTable = proto.getTypeTable();
            // getTypeTable is checked for null before it is wrapped, so a missing table fails here
            // with a message naming the call.
            Intrinsics.checkNotNullExpressionValue(typeTable, "getTypeTable(...)");
            SimpleFunctionDescriptor descriptor = (SimpleFunctionDescriptor) DescriptorDeserializer.deserialize(cls, proto, nameResolver, new TypeTable(typeTable), metadataVersion, LoadFunctionReference.INSTANCE);
            return new ReflectedFunctionImpl(LocalContainer.INSTANCE, descriptor);
        }
        return null;
    }
}
