/*
 * Keeps one process-wide WebSocket connection under a four-state machine and runs a framed
 * request/response protocol over it. Each state's entry action does that state's work: connecting
 * opens a socket client, connected starts heartbeats, closed tears the socket down and clears all
 * protocol state, and retry schedules a reconnect after a random delay. Every message starts with
 * a binary ProtoHeader frame, and request and response headers are followed by one payload frame,
 * with the expectingPayload flag linking the two across socket callbacks. Sent requests are
 * matched to their responses by sequence number through pendingCallbacks, while incoming requests
 * and state changes go to the registered delegates.
 */
package com.bravero.websocket;

import com.bravero.logger.Logger2;

import com.bravero.websocket.proto.Protocol.ProtoHeader;

import com.bravero.lazystring.InvalidProtocolBufferException;

import rx.Observable;

import rx.Subscription;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

// TODO: consider carefully on concurrency problems
public class WebSocketWrapper {

    /**
     * Observer registered with addDelegate; onStateChanged runs after each state's entry work, and
     * onRequest runs once per incoming request when its payload frame arrives.
     */
    public interface Delegate {

        void onStateChanged();

        void onRequest(String service, String method, String payload);
    }

    /**
     * Normal path is closed, connecting, connected; a socket close or error drops to closed and
     * then to retry, which reconnects after a delay.
     */
    public enum ConnectionState {
        STATE_CLOSED,
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_RETRY;
    }

    /**
     * Triggers fed to the state machine; each state accepts only the events permitted in
     * initStateMachine.
     */
    enum ConnectionEvent {
        EVENT_CONNECT,
        EVENT_CONNECTED,
        EVENT_DISCONNECT,
        EVENT_RETRY;
    }

    /*
     * thread-safe singleton
     */
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, on the first getInstance call, under the
         * JVM's class initialization lock.
         */
        public static WebSocketWrapper instance = new WebSocketWrapper();
    }

    public static WebSocketWrapper getInstance() { return InstanceHolder.instance; }

    /*
     * private constructor
     */
    private WebSocketWrapper() {
        // The machine must exist before any method fires an event, so it is built here.
        initStateMachine();
    }

    public void connect(String webSocketUrl) {
        // The URL is stored even when the event is dropped because the machine is already
        // connecting or connected; the next openSocket uses it.
        serverUrl = webSocketUrl;
        connectionFsm.fire(ConnectionEvent.EVENT_CONNECT);
    }

    // implement the SM(state machine)
    private void initStateMachine() {
        // Transitions: closed goes to connecting on connect and to retry on retry; connecting goes
        // to connected on connected or back to closed on disconnect; connected goes to closed on
        // disconnect; retry goes to connecting on connect.
        final com.github.oxo42.stateless4j.StateMachineConfig<ConnectionState, ConnectionEvent> connectionFsmConf =
                new com.github.oxo42.stateless4j.StateMachineConfig<>();

        // in closed state
        connectionFsmConf.configure(ConnectionState.STATE_CLOSED)
                .permit(ConnectionEvent.EVENT_CONNECT, ConnectionState.STATE_CONNECTING)
                .permit(ConnectionEvent.EVENT_RETRY, ConnectionState.STATE_RETRY)
                .onEntry(ClosedStateAction.create(this));

        // in connecting state
        connectionFsmConf.configure(ConnectionState.STATE_CONNECTING)
                .permit(ConnectionEvent.EVENT_CONNECTED, ConnectionState.STATE_CONNECTED)
                .permit(ConnectionEvent.EVENT_DISCONNECT, ConnectionState.STATE_CLOSED)
                .onEntry(ConnectingStateAction.create(this));

        // in connected state
        connectionFsmConf.configure(ConnectionState.STATE_CONNECTED)
                .permit(ConnectionEvent.EVENT_DISCONNECT, ConnectionState.STATE_CLOSED)
                .onEntry(ConnectedStateAction.create(this));

        // in retry state
        connectionFsmConf.configure(ConnectionState.STATE_RETRY)
                .permit(ConnectionEvent.EVENT_CONNECT, ConnectionState.STATE_CONNECTING)
                .onEntry(RetryStateAction.create(this));

        // build connection FSM
        connectionFsm = new com.github.oxo42.stateless4j.StateMachine<ConnectionState, ConnectionEvent>(ConnectionState.STATE_CLOSED,
                connectionFsmConf);
        // add transition listener
        connectionFsm.onUnhandledTrigger(TransitionListener.getInstance());
    }

    // connection state management
    public ConnectionState getState() {
        // Falls back to closed while the machine has not yet been built.
        return connectionFsm == null ? ConnectionState.STATE_CLOSED : connectionFsm.getState();
    }

    final void notifyStateChanged() {
        // delegates is a copy-on-write list, so this loop walks a snapshot and can run while
        // another thread adds a delegate.
        for (Delegate delegate : delegates) {
            delegate.onStateChanged();
        }
    }

    // communication
    final void openSocket() {
        try {
            // A new client is made for each attempt; Draft_17 selects the RFC 6455 handshake.
            client = new SocketClient(new URI(serverUrl), new org.java_websocket.drafts.Draft_17());
            // connect starts the connection in the background; the outcome comes back through
            // onOpen, onClose or onError.
            client.connect();
        } catch (Throwable e) {
            e.printStackTrace();
            // A bad URI or a failure to start moves connecting back to closed; only disconnect is
            // fired here, not retry.
            connectionFsm.fire(ConnectionEvent.EVENT_DISCONNECT);
        }
    }

    /**
     * Runs on each entry to closed and returns the wrapper to its freshly built state, so sequence
     * numbers restart at 1 on the next connection and a late response to an earlier request finds
     * no callback.
     */
    final void reset() {
        stopHeartbeat();
        // Call close before setting client to null
        if (client != null) {
            client.close();
            client = null;
        }
        // reset state
        this.expectingPayload = false;
        this.responseStatus = 0;
        this.responseErrMsg = "";
        this.responseCallback = null;
        // reset async
        this.pendingCallbacks.clear();
        // reset request
        this.requestService = "";
        this.requestMethod = "";
        this.hasPendingRequest = false;
        // reset sequence
        this.requestSeq = 0;
    }

    /**
     * An initial delay of 0 sends a heartbeat as soon as the connection opens; the subscription is
     * kept so that stopHeartbeat can cancel it.
     */
    final void startHeartbeat() {
        Logger2.logWarningWithTag(TAG, "startHeartBeat");
        // 240s = 4min
        heartbeatSubscription = Observable.interval(0L, 240L, TimeUnit.SECONDS,
                    rx.schedulers.Schedulers.io())
                .subscribe(HeartbeatCallback.create(this));
    }

    /**
     * Heartbeat headers use sequence 0 and are sent without a payload frame.
     */
    final void sendHeartbeat() {
        Logger2.logWarningWithTag(TAG, "send HeartBeat");
        ProtoHeader header = ProtoHeader
                .newBuilder()
                .setType(ProtoHeader.MessageType.kHeartbeat)
                .setSeq(0L)
                .setVersion(1)   // version
                .build();

        try {
            client.send(header.toByteArray());
        } catch (Throwable e) {
            e.printStackTrace();
            // A failed send is treated as a lost connection and moves connected to closed.
            connectionFsm.fire(ConnectionEvent.EVENT_DISCONNECT);
        }
    }

    private void stopHeartbeat() {
        Logger2.logWarningWithTag(TAG, "stopHeartBeat");
        if (heartbeatSubscription != null) {
            heartbeatSubscription.unsubscribe();
            heartbeatSubscription = null;
        }
    }

    /**
     * The ack echoes the request's sequence number so the peer can match it to the request it
     * sent.
     */
    private void sendAck(long req) {
        Logger2.logWarningWithTag(TAG, "sendAck, req = " + req);
        ProtoHeader header = ProtoHeader
                .newBuilder()
                .setType(ProtoHeader.MessageType.kAck)
                .setSeq(req)
                .setVersion(1)   // version
                .build();

        try {
            client.send(header.toByteArray());
        } catch (Throwable e) {
            e.printStackTrace();
            connectionFsm.fire(ConnectionEvent.EVENT_DISCONNECT);
        }
    }

    private void handleBytes(ByteBuffer bytes) throws InvalidProtocolBufferException {
        // Called only for frames that are not a payload, so each such frame must decode as a
        // ProtoHeader; a parse error propagates to onMessage, which logs it.
        ProtoHeader header = ProtoHeader.parseFrom(bytes.array());

        // 准备接收消息体
        expectingPayload = header.getType() == ProtoHeader.MessageType.kRequest ||
                header.getType() == ProtoHeader.MessageType.kResponse;

        // Heartbeat and ack headers leave expectingPayload false, so the next binary frame is read
        // as a new header.
        if (header.getType() == ProtoHeader.MessageType.kResponse) {
            handleResponseHeader(header);
        } else if (header.getType() == ProtoHeader.MessageType.kRequest) {
            handleRequestHeader(header);
        } else if (header.getType() == ProtoHeader.MessageType.kHeartbeat) {
            Logger2.logWarningWithTag(TAG, "got a heartbeat");
        } else if (header.getType() == ProtoHeader.MessageType.kAck) {
            Logger2.logWarningWithTag(TAG, "got a ack");
        }

        // 如果是request, 且需要ack就ack
        if (header.getType() == ProtoHeader.MessageType.kRequest
                && header.getRequestInfo().hasNeedAck()
                && header.getRequestInfo().getNeedAck()) {
            // An ack is sent only when needAck is present and true; an absent field means no ack.
            sendAck(header.getSeq());
        }
    }

    /**
     * Keeps status and error text until the payload frame arrives, with absent fields read as 0
     * and the empty string. For example, a response with seq 7 takes and removes the callback
     * saved under 7, so a repeated or unknown seq leaves responseCallback null and its payload is
     * ignored.
     */
    private void handleResponseHeader(ProtoHeader header) {
        // fill in status code & errMsg
        responseStatus = 0;
        if (header.getResponseInfo().hasStatus()) {
            responseStatus = header.getResponseInfo().getStatus();
        }
        responseErrMsg = "";
        if (header.getResponseInfo().hasErrMsg()) {
            responseErrMsg = header.getResponseInfo().getErrMsg();
        }
        // find callback
        responseCallback = pendingCallbacks.get(header.getSeq());
        pendingCallbacks.remove(header.getSeq());
        Logger2.logWarningWithTag(TAG, "got a response header message, status = " + responseStatus
                + ", errMsg = " + responseErrMsg);
    }

    /**
     * Service and method wait with hasPendingRequest until the payload frame, when
     * handleRequestPayload passes all three to the delegates.
     */
    private void handleRequestHeader(ProtoHeader header) {
        // fill in service & method
        requestService = header.getRequestInfo().getService();
        requestMethod = header.getRequestInfo().getMethod();
        hasPendingRequest = true;
        Logger2.logWarningWithTag(TAG, "got a request \"" + requestService + "/" + requestMethod
                + "\" header message");
    }

    /**
     * Each handler checks its own pending flag, so a payload completes whichever response or
     * request its header set up.
     */
    private void handlePayload(String payload) {
        handleResponsePayload(payload);
        handleRequestPayload(payload);
    }

    private void handleResponsePayload(String payload) {
        if (responseCallback != null) {
            Logger2.logWarningWithTag(TAG, "got a response payload message");
            // The callback runs on the thread that delivers the socket message, before the
            // response state is cleared.
            responseCallback.call(responseStatus, responseErrMsg, payload);
            // reset response state
            responseStatus = 0;
            responseErrMsg = "";
            responseCallback = null;
        }
    }

    private void handleRequestPayload(String payload) {
        if (hasPendingRequest) {
            Logger2.logWarningWithTag(TAG, "got a request payload message");
            // Every delegate receives the same service, method and payload.
            for (Delegate delegate : delegates) {
                delegate.onRequest(requestService, requestMethod, payload);
            }
            // reset request
            hasPendingRequest = false;
        }
    }

    /**
     * Returns the request's seq, or -1 when not connected or when sending fails. In those cases
     * onResponse is called immediately with status -1.
     */
    public long sendRequest(String service, String method, String payload,
                            rx.functions.Action3<Integer, String, String> onResponse) {
        Logger2.logWarningWithTag(TAG, "sendRequest, " + service + "/" + method + ".");
        if (getState() != ConnectionState.STATE_CONNECTED) {
            // WebSocket not connected!
            Logger2.logWarningWithTag(TAG, "sendRequest, " + service + "/" + method
            + " failed! [E_NO_CONNECTION]");
            onResponse.call(-1, "WebSocket not connected", "");
            return -1;
        }

        final long seq;
        synchronized (this) {
            // The increment is done under the lock so concurrent callers get distinct numbers;
            // after reset the first request gets 1, the next 2, and so on.
            seq = ++requestSeq;
        }

        ProtoHeader header = ProtoHeader
                .newBuilder()
                .setRequestInfo(ProtoHeader.RequestInfo.newBuilder().setService(service).setMethod(method))
                .setType(ProtoHeader.MessageType.kRequest)
                .setSeq(seq)             // give it a sequence
                .setVersion(1)           // version
                .build();

        // save request (before it goes: the answer may come back before send returns)
        pendingCallbacks.put(seq, onResponse);

        try {
            synchronized (this) {
                // Holding the lock for both frames keeps each header next to its payload, so
                // another request cannot put a frame between them and break the
                // header-then-payload pairing.
                client.send(header.toByteArray());
                // The payload is sent as a binary frame holding the string's bytes.
                client.send(payload.getBytes());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The callback is removed before the disconnect so it is called here just once, with
            // status -1 and the exception message.
            pendingCallbacks.remove(seq);
            connectionFsm.fire(ConnectionEvent.EVENT_DISCONNECT);
            onResponse.call(-1, e.getMessage(), "");
            return -1;
        }

        // This positive seq is the one that the response header carries back to pick onResponse
        // out of pendingCallbacks.
        return seq;
    }

    /**
     * Turns Java-WebSocket callbacks into state machine events and frame handling, reading and
     * writing the wrapper's fields directly.
     */
    private class SocketClient extends org.java_websocket.client.WebSocketClient {
        public SocketClient(URI serverUri, org.java_websocket.drafts.Draft protocolDraft) {
            super(serverUri, protocolDraft);
        }

        @Override
        public void onOpen(org.java_websocket.handshake.ServerHandshake h) {
            Logger2.logWarningWithTag(TAG, "onOpen");
            // Moves connecting to connected, which starts the heartbeat.
            connectionFsm.fire(ConnectionEvent.EVENT_CONNECTED);
        }

        @Override
        public void onMessage(String s) {
            Logger2.logWarningWithTag(TAG, "onMessage(String message)");
            // A text frame is used only as a payload; at any other time it is dropped.
            if (expectingPayload) {
                expectingPayload = false;
                handlePayload(s);
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            Logger2.logWarningWithTag(TAG, "onMessage(ByteBuffer bytes)");
            try {
                // A binary frame is a header unless a header has just asked for a payload, in
                // which case its bytes are decoded as UTF-8 text.
                if (!expectingPayload) {
                    handleBytes(bytes);
                } else {
                    expectingPayload = false;
                    handlePayload(new String(bytes.array(), "utf-8"));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Logger2.logWarningWithTag(TAG, "DidReceiveMessage, parse message failed!");
            }
        }

        @Override
        public void onClose(int i, String s, boolean remote) {
            Logger2.logWarningWithTag(TAG, "onClose, code = " + i + ", reason = " + s);
            // Order matters: retry is permitted only from closed, so disconnect must first move
            // connecting or connected to closed, which resets the client. If the machine is
            // already closed, disconnect is dropped and retry still applies. For example, a close
            // while connected goes to closed, then retry, then connecting after 5 to 59 seconds.
            connectionFsm.fire(ConnectionEvent.EVENT_DISCONNECT);
            connectionFsm.fire(ConnectionEvent.EVENT_RETRY);
        }

        @Override
        public void onError(Exception throwable) {
            Logger2.logWarningWithTag(TAG, "onError, ex = " + throwable);
            // Uses the same two-step move as onClose, first to closed and then to retry.
            connectionFsm.fire(ConnectionEvent.EVENT_DISCONNECT);
            connectionFsm.fire(ConnectionEvent.EVENT_RETRY);
            // fail all pending requests with the error
            for (Map.Entry<Long, rx.functions.Action3<Integer, String, String>> iter :
                    pendingCallbacks.entrySet()) {
                iter.getValue().call(-1, throwable.getMessage(), "");
            }
        }
    }

    /*
     * instance vars; static consts
     */
    private static final String TAG = "WebSocketWrapper";
    /**
     * Set while connected and cleared by stopHeartbeat.
     */
    private Subscription heartbeatSubscription;
    /**
     * Package-private so the state actions and sendRequest share it; replaced on each entry to
     * connecting, and closed and nulled on each entry to closed.
     */
    SocketClient client;
    /**
     * Built once in the constructor; every event goes through it.
     */
    com.github.oxo42.stateless4j.StateMachine<ConnectionState, ConnectionEvent> connectionFsm;
    private String serverUrl;
    // status vars
    private boolean expectingPayload = false;
    /**
     * Status, error text and callback of the response whose header has arrived and whose payload
     * is still awaited.
     */
    int responseStatus = 0;
    String responseErrMsg = "";
    rx.functions.Action3<Integer, String, String> responseCallback;
    /**
     * Callbacks of sent requests keyed by seq; the map is concurrent because sendRequest adds
     * entries on caller threads while the socket thread removes them.
     */
    Map<Long, rx.functions.Action3<Integer, String, String>> pendingCallbacks = new ConcurrentHashMap<>();
    String requestService = "";
    String requestMethod = "";
    boolean hasPendingRequest = false;
    /**
     * Last sequence number issued, where 0 means none since the last reset.
     */
    long requestSeq = 0;
    // observer/delegate list
    List<Delegate> delegates = new CopyOnWriteArrayList<>();

    /**
     * A delegate already in the list by equals is not added again, so each one is notified once
     * per event.
     */
    public void addDelegate(Delegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }
}
