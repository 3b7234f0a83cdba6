/*
 * Base scope for static members of a Java class. It adds no non-declared functions, gives members
 * no dispatch receiver, and takes each method signature exactly as declared, with no changes to
 * its types.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class JavaStaticMemberScope extends LazyJavaScope {
    public JavaStaticMemberScope(ResolverContext context) {
        super(context, null, 2, null);
    }

    @Override
    public void computeNonDeclaredFunctions(Name name, Collection result) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(result, "result");
    }

    @Override
    public ReceiverParameter getDispatchReceiverParameter() {
        // Returning null means functions resolved in this scope carry no dispatch receiver.
        return null;
    }

    @Override
    public LazyJavaScope.MethodSignatureData resolveMethodSignature(JavaMethod method, List methodTypeParameters, KotlinType returnType, List valueParameters) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(methodTypeParameters, "methodTypeParameters");
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(valueParameters, "valueParameters");
        // The given return type, value parameters and type parameters pass through unchanged, with
        // null and false in the second and fifth slots and an empty list in the last.
        return new LazyJavaScope.MethodSignatureData(returnType, null, valueParameters, methodTypeParameters, false, CollectionsUtils2.emptyList());
    }
}
