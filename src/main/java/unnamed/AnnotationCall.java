/*
 * Holds an annotation's class name and its map of named arguments as one value. Equality and
 * hashing use both fields. toString renders the form @Name(...), with each map entry formatted by
 * formatEntry.
 */
package unnamed;

import java.util.Map;

public final class AnnotationCall {
    public final String className;
    public final Map arguments;

    public AnnotationCall(String className, Map arguments) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.className = className;
        this.arguments = arguments;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationCall)) {
            return false;
        }
        AnnotationCall annotationCall = (AnnotationCall) obj;
        return Intrinsics.areEqual(this.className, annotationCall.className) && Intrinsics.areEqual(this.arguments, annotationCall.arguments);
    }

    @Override
    public int hashCode() {
        // Hash is 31 * name hash + map hash, built from the same two fields equals compares, so
        // equal calls hash alike.
        return (this.className.hashCode() * 31) + this.arguments.hashCode();
    }

    @Override
    public String toString() {
        // The map is turned into a list of pairs, and each pair is rendered through
        // ArgumentFormatter before the pieces are joined into the text inside the parentheses.
        String joined = IterableStrings.joinToString(MapConversions.toPairList(this.arguments), null, null, null, 0, null, ArgumentFormatter.INSTANCE, 31, null);
        return "@" + this.className + "(" + joined + ")";
    }

    public static CharSequence formatArgument(ValuePair pair) {
        return formatEntry(pair);
    }

    public static final CharSequence formatEntry(ValuePair pair) {
        Intrinsics.checkNotNullParameter(pair, "<destruct>");
        // Renders one entry as "name = value". The pair's first part must be a String and its
        // second an AnnotationArgument, or the casts throw.
        return ((String) pair.first()) + " = " + ((AnnotationArgument) pair.second());
    }
}
