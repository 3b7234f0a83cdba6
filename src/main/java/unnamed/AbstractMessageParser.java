/*
 * Base parser that turns an InputStream into a ProtoMessage, with an empty-extension
 * defaultRegistry available to subclasses. parseFrom and parseDelimitedFrom run their partial
 * counterparts, then pass the result through checkInitialized, which throws for a message whose
 * isInitialized is false. parsePartialDelimitedFrom reads a varint length and narrows the stream
 * to that many bytes before delegating to parsePartialFrom. parsePartialFrom wraps the stream in a
 * CodedInput and hands it to the subclass's parseMessage.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractMessageParser implements MessageParser {
    public static final ExtensionRegistry defaultRegistry = ExtensionRegistry.getEmptyRegistry();

    /**
     * A null message, such as the one returned for an exhausted delimited stream, passes through
     * unchanged, so only a non-null message with isInitialized false leads to a throw.
     */
    public final ProtoMessage checkInitialized(ProtoMessage messageType) throws InvalidProtocolBufferException {
        if (messageType == null || messageType.isInitialized()) {
            return messageType;
        }
        throw newUninitializedMessageException(messageType).a().i(messageType);
    }

    public final UninitializedMessageException newUninitializedMessageException(ProtoMessage messageType) {
        if (messageType instanceof AbstractProtoMessage) {
            return ((AbstractProtoMessage) messageType).newUninitializedMessageException();
        }
        return new UninitializedMessageException(messageType);
    }

    @Override
    public ProtoMessage parseDelimitedFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialDelimitedFrom(input, extensionRegistry));
    }

    @Override
    public ProtoMessage parseFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(input, extensionRegistry));
    }

    public ProtoMessage parsePartialDelimitedFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        int size;
        try {
            int read = input.read();
            // A -1 on the very first byte means the stream ended before any message started, so
            // null is returned instead of an error.
            if (read == -1) {
                return null;
            }
            size = CodedInput.readRawVarint32(read, input);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        // The wrapped stream stops the inner parse after size bytes, leaving any following
        // delimited messages unread in input.
        return parsePartialFrom(new AbstractProtoMessage.Builder.LimitedInputStream(input, size), extensionRegistry);
    }

    public ProtoMessage parsePartialFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        CodedInput codedInput = CodedInput.newInstance(input);
        ProtoMessage message = (ProtoMessage) parseMessage(codedInput, extensionRegistry);
        try {
            // Requires that the last tag read was 0, which marks parsing that ran to the end of
            // input; otherwise the exception is rethrown with the parsed message handed to it.
            codedInput.checkLastTagWas(0);
            return message;
        } catch (InvalidProtocolBufferException e) {
            throw e.i(message);
        }
    }
}
