package com.bravero.websocket.proto;

import com.bravero.lazystring.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The chat socket's message header, a protocol-buffers message written out by hand (no generated
 * code is in the tree). Wire fields of ProtoHeader: 1 type (enum), 2 seq (uint64), 3 version
 * (uint32), 4 request_info, 5 response_info. RequestInfo: 1 service, 2 method, 3 need_ack (bool).
 * ResponseInfo: 1 status (int32), 2 err_msg.
 */
public final class Protocol {
    private Protocol() {
    }

    public static final class ProtoHeader {
        public enum MessageType {
            kHeartbeat(0),
            kRequest(1),
            kResponse(2),
            kAck(3);

            private final int number;

            MessageType(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            static MessageType forNumber(int number) {
                for (MessageType type : values()) {
                    if (type.number == number) {
                        return type;
                    }
                }
                return kHeartbeat;
            }
        }

        public static final class RequestInfo {
            private String service = "";
            private String method = "";
            private boolean needAck;
            private boolean hasNeedAck;

            public String getService() {
                return service;
            }

            public String getMethod() {
                return method;
            }

            public boolean hasNeedAck() {
                return hasNeedAck;
            }

            public boolean getNeedAck() {
                return needAck;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                Writer out = new Writer();
                out.string(1, service);
                out.string(2, method);
                if (hasNeedAck) {
                    out.varint(3, needAck ? 1 : 0);
                }
                return out.bytes();
            }

            static RequestInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                RequestInfo info = new RequestInfo();
                Reader in = new Reader(bytes);
                while (in.more()) {
                    int tag = in.tag();
                    switch (tag >>> 3) {
                        case 1:
                            info.service = in.string();
                            break;
                        case 2:
                            info.method = in.string();
                            break;
                        case 3:
                            info.needAck = in.varint() != 0;
                            info.hasNeedAck = true;
                            break;
                        default:
                            in.skip(tag);
                    }
                }
                return info;
            }

            public static final class Builder {
                private final RequestInfo info = new RequestInfo();

                public Builder setService(String service) {
                    info.service = service;
                    return this;
                }

                public Builder setMethod(String method) {
                    info.method = method;
                    return this;
                }

                public Builder setNeedAck(boolean needAck) {
                    info.needAck = needAck;
                    info.hasNeedAck = true;
                    return this;
                }

                public RequestInfo build() {
                    RequestInfo copy = new RequestInfo();
                    copy.service = info.service;
                    copy.method = info.method;
                    copy.needAck = info.needAck;
                    copy.hasNeedAck = info.hasNeedAck;
                    return copy;
                }
            }
        }

        public static final class ResponseInfo {
            private int status;
            private boolean hasStatus;
            private String errMsg = "";
            private boolean hasErrMsg;

            public boolean hasStatus() {
                return hasStatus;
            }

            public int getStatus() {
                return status;
            }

            public boolean hasErrMsg() {
                return hasErrMsg;
            }

            public String getErrMsg() {
                return errMsg;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            byte[] toByteArray() {
                Writer out = new Writer();
                if (hasStatus) {
                    out.varint(1, status);
                }
                if (hasErrMsg) {
                    out.string(2, errMsg);
                }
                return out.bytes();
            }

            static ResponseInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                ResponseInfo info = new ResponseInfo();
                Reader in = new Reader(bytes);
                while (in.more()) {
                    int tag = in.tag();
                    switch (tag >>> 3) {
                        case 1:
                            info.status = (int) in.varint();
                            info.hasStatus = true;
                            break;
                        case 2:
                            info.errMsg = in.string();
                            info.hasErrMsg = true;
                            break;
                        default:
                            in.skip(tag);
                    }
                }
                return info;
            }

            public static final class Builder {
                private final ResponseInfo info = new ResponseInfo();

                public Builder setStatus(int status) {
                    info.status = status;
                    info.hasStatus = true;
                    return this;
                }

                public Builder setErrMsg(String errMsg) {
                    info.errMsg = errMsg;
                    info.hasErrMsg = true;
                    return this;
                }

                public ResponseInfo build() {
                    ResponseInfo copy = new ResponseInfo();
                    copy.status = info.status;
                    copy.hasStatus = info.hasStatus;
                    copy.errMsg = info.errMsg;
                    copy.hasErrMsg = info.hasErrMsg;
                    return copy;
                }
            }
        }

        private MessageType type = MessageType.kHeartbeat;
        private long seq;
        private int version;
        private RequestInfo requestInfo = new RequestInfo();
        private boolean hasRequestInfo;
        private ResponseInfo responseInfo = new ResponseInfo();
        private boolean hasResponseInfo;

        public MessageType getType() {
            return type;
        }

        public long getSeq() {
            return seq;
        }

        public int getVersion() {
            return version;
        }

        public RequestInfo getRequestInfo() {
            return requestInfo;
        }

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            Writer out = new Writer();
            out.varint(1, type.getNumber());
            out.varint(2, seq);
            out.varint(3, version);
            if (hasRequestInfo) {
                out.bytes(4, requestInfo.toByteArray());
            }
            if (hasResponseInfo) {
                out.bytes(5, responseInfo.toByteArray());
            }
            return out.bytes();
        }

        public static ProtoHeader parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            ProtoHeader header = new ProtoHeader();
            Reader in = new Reader(bytes);
            while (in.more()) {
                int tag = in.tag();
                switch (tag >>> 3) {
                    case 1:
                        header.type = MessageType.forNumber((int) in.varint());
                        break;
                    case 2:
                        header.seq = in.varint();
                        break;
                    case 3:
                        header.version = (int) in.varint();
                        break;
                    case 4:
                        header.requestInfo = RequestInfo.parseFrom(in.lengthDelimited());
                        header.hasRequestInfo = true;
                        break;
                    case 5:
                        header.responseInfo = ResponseInfo.parseFrom(in.lengthDelimited());
                        header.hasResponseInfo = true;
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return header;
        }

        public static final class Builder {
            private final ProtoHeader header = new ProtoHeader();

            public Builder setType(MessageType type) {
                header.type = type;
                return this;
            }

            public Builder setSeq(long seq) {
                header.seq = seq;
                return this;
            }

            public Builder setVersion(int version) {
                header.version = version;
                return this;
            }

            public Builder setRequestInfo(RequestInfo.Builder requestInfo) {
                header.requestInfo = requestInfo.build();
                header.hasRequestInfo = true;
                return this;
            }

            public Builder setResponseInfo(ResponseInfo.Builder responseInfo) {
                header.responseInfo = responseInfo.build();
                header.hasResponseInfo = true;
                return this;
            }

            public ProtoHeader build() {
                return ProtoHeader.parseFromUnchecked(header.toByteArray());
            }
        }

        private static ProtoHeader parseFromUnchecked(byte[] bytes) {
            try {
                return parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Writes protocol-buffers fields. */
    private static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private void raw(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        void varint(int field, long value) {
            raw(field << 3);
            raw(value);
        }

        void bytes(int field, byte[] value) {
            raw((field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
        }

        void string(int field, String value) {
            bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** Reads protocol-buffers fields; malformed input throws {@link InvalidProtocolBufferException}. */
    private static final class Reader {
        private final byte[] bytes;
        private int position;

        Reader(byte[] bytes) {
            this.bytes = bytes;
        }

        boolean more() {
            return position < bytes.length;
        }

        int tag() throws InvalidProtocolBufferException {
            return (int) varint();
        }

        long varint() throws InvalidProtocolBufferException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (position >= bytes.length) {
                    throw new InvalidProtocolBufferException("truncated varint");
                }
                byte b = bytes[position++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new InvalidProtocolBufferException("malformed varint");
        }

        byte[] lengthDelimited() throws InvalidProtocolBufferException {
            int length = (int) varint();
            if (length < 0 || position + length > bytes.length) {
                throw new InvalidProtocolBufferException("truncated field");
            }
            byte[] value = new byte[length];
            System.arraycopy(bytes, position, value, 0, length);
            position += length;
            return value;
        }

        String string() throws InvalidProtocolBufferException {
            return new String(lengthDelimited(), StandardCharsets.UTF_8);
        }

        void skip(int tag) throws InvalidProtocolBufferException {
            switch (tag & 7) {
                case 0:
                    varint();
                    break;
                case 1:
                    position += 8;
                    break;
                case 2:
                    lengthDelimited();
                    break;
                case 5:
                    position += 4;
                    break;
                default:
                    throw new InvalidProtocolBufferException("unknown wire type " + (tag & 7));
            }
            if (position > bytes.length) {
                throw new InvalidProtocolBufferException("truncated field");
            }
        }
    }
}
