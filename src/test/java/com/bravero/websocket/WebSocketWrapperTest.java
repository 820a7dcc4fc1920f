package com.bravero.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravero.logger.Logger2;
import com.bravero.websocket.proto.Protocol.ProtoHeader;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The chat socket connects to a server, delivers the server's requests to its delegates (acking
 * them), gets answers to its own requests, and connects again after the server drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebSocketWrapperTest {
    /** A chat server: answers each request with its payload, and pushes requests on demand. */
    static class ChatServer extends WebSocketServer {
        final List<WebSocket> connections = new CopyOnWriteArrayList<>();
        final List<Long> acks = new CopyOnWriteArrayList<>();
        volatile boolean started;
        private ProtoHeader pendingRequest;

        ChatServer(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        void push(String payload) {
            WebSocket connection = connections.get(connections.size() - 1);
            connection.send(ProtoHeader.newBuilder()
                    .setType(ProtoHeader.MessageType.kRequest)
                    .setSeq(100 + connections.size())
                    .setVersion(1)
                    .setRequestInfo(ProtoHeader.RequestInfo.newBuilder().setService("chat").setMethod("message").setNeedAck(true))
                    .build().toByteArray());
            connection.send(payload);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            connections.add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            try {
                if (pendingRequest != null) {
                    ProtoHeader request = pendingRequest;
                    pendingRequest = null;
                    conn.send(ProtoHeader.newBuilder()
                            .setType(ProtoHeader.MessageType.kResponse)
                            .setSeq(request.getSeq())
                            .setVersion(1)
                            .setResponseInfo(ProtoHeader.ResponseInfo.newBuilder().setStatus(0))
                            .build().toByteArray());
                    conn.send("echo:" + new String(bytes, "UTF-8"));
                    return;
                }
                ProtoHeader header = ProtoHeader.parseFrom(bytes);
                if (header.getType() == ProtoHeader.MessageType.kRequest) {
                    pendingRequest = header;
                } else if (header.getType() == ProtoHeader.MessageType.kAck) {
                    acks.add(header.getSeq());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started = true;
        }
    }

    private ChatServer server;

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        if (server != null) {
            server.stop(100);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void connectsDeliversAnswersAndReconnectsAfterADrop() throws Exception {
        Logger2.init("test");
        TestScheduler timers = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> timers);
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new ChatServer(port);
        server.start();
        waitUntil(() -> server.started);

        // A wrapper of its own: the app-wide one may already be connecting for another test.
        java.lang.reflect.Constructor<WebSocketWrapper> constructor = WebSocketWrapper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        WebSocketWrapper wrapper = constructor.newInstance();
        List<String> delivered = new CopyOnWriteArrayList<>();
        wrapper.addDelegate(new WebSocketWrapper.Delegate() {
            @Override
            public void onStateChanged() {
            }

            @Override
            public void onRequest(String service, String method, String payload) {
                delivered.add(service + "/" + method + ":" + payload);
            }
        });

        wrapper.connect("ws://127.0.0.1:" + port);
        waitUntil(() -> wrapper.getState() == WebSocketWrapper.ConnectionState.STATE_CONNECTED && server.connections.size() == 1);
        assertEquals(WebSocketWrapper.ConnectionState.STATE_CONNECTED, wrapper.getState());

        server.push("hello");
        waitUntil(() -> delivered.size() == 1 && server.acks.size() == 1);
        assertEquals("chat/message:hello", delivered.get(0));
        assertEquals(Long.valueOf(101), server.acks.get(0));

        List<String> answers = new CopyOnWriteArrayList<>();
        long seq = wrapper.sendRequest("room", "join", "r1", (status, error, payload) -> answers.add(status + ":" + payload));
        assertEquals(1, seq);
        waitUntil(() -> answers.size() == 1);
        assertEquals("0:echo:r1", answers.get(0));

        // The server drops the connection: the wrapper waits its retry delay, then connects again.
        server.connections.get(0).close();
        waitUntil(() -> wrapper.getState() == WebSocketWrapper.ConnectionState.STATE_RETRY);
        assertEquals(WebSocketWrapper.ConnectionState.STATE_RETRY, wrapper.getState());
        // The retry timer is set on entering the retry state, maybe just after the state shows.
        waitUntil(() -> {
            timers.advanceTimeBy(60, TimeUnit.SECONDS);
            return wrapper.getState() == WebSocketWrapper.ConnectionState.STATE_CONNECTED && server.connections.size() == 2;
        });
        assertEquals(WebSocketWrapper.ConnectionState.STATE_CONNECTED, wrapper.getState());

        server.push("again");
        waitUntil(() -> delivered.size() == 2);
        assertTrue(delivered.contains("chat/message:again"));
    }
}
