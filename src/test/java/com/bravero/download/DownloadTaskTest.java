package com.bravero.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravero.transmit.TransmitQueue;
import com.bravero.transmit.TransmitTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A download through the transmit queue survives a dropped connection: the retry asks for the rest
 * of the slice with a Range request from what is on disk, and the finished file equals the served one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    /** Requests after the first that the server refuses (500) before it serves again. */
    private volatile int refusals = 0;

    private String serve(byte[] content, int cutFirstResponseAt) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (ranges.size() > 1 && refusals > 0) {
                refusals--;
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            int from = 0;
            int to = content.length - 1;
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) {
                    to = Math.min(to, Integer.parseInt(bounds[1]));
                }
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            exchange.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            OutputStream body = exchange.getResponseBody();
            int end = to + 1;
            if (ranges.size() == 1 && cutFirstResponseAt > 0) {
                end = cutFirstResponseAt;
            }
            body.write(content, from, end - from);
            body.flush();
            if (end != to + 1) {
                exchange.close();
                throw new java.io.IOException("connection dropped by the test");
            }
            body.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aDroppedDownloadResumesFromWhatIsOnDisk() throws Exception {
        byte[] content = new byte[600 * 1024];
        new Random(7).nextBytes(content);
        String url = serve(content, 300 * 1024);
        File target = new File(folder.getRoot(), "downloads/file.bin");

        DownloadTask task = new DownloadTask(url, target.getPath(), DownloadTask.FileExistPolicy.OVERWRITE_IF_FILE_EXIST, null);
        assertTrue(TransmitQueue.getInstance().enqueue(task));
        for (int i = 0; i < 3000 && task.getStatus().isPending(); i++) {
            Thread.sleep(10);
        }

        assertEquals(TransmitTask.TransmitStatus.SUCCESSFUL, task.getStatus());
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertFalse(task.getMetaFile().exists());
        assertEquals(2, ranges.size());
        assertEquals("bytes=0-", ranges.get(0));
        long resumedFrom = Long.parseLong(ranges.get(1).substring(6, ranges.get(1).indexOf('-')));
        assertTrue("the retry resumes past the start: " + ranges.get(1), resumedFrom > 0 && resumedFrom <= 300 * 1024);

        // The queue's thread is free again: a second download runs to the end.
        File second = new File(folder.getRoot(), "downloads/again.bin");
        DownloadTask next = new DownloadTask(url, second.getPath(), DownloadTask.FileExistPolicy.OVERWRITE_IF_FILE_EXIST, null);
        assertTrue(TransmitQueue.getInstance().enqueue(next));
        for (int i = 0; i < 3000 && next.getStatus().isPending(); i++) {
            Thread.sleep(10);
        }
        assertEquals(TransmitTask.TransmitStatus.SUCCESSFUL, next.getStatus());
        assertArrayEquals(content, Files.readAllBytes(second.toPath()));
    }

    @Test
    public void aFailedDownloadIsResumedByTheNextTaskFromItsSavedSlices() throws Exception {
        byte[] content = new byte[500 * 1024];
        new Random(11).nextBytes(content);
        refusals = 3;
        String url = serve(content, 400 * 1024);
        File target = new File(folder.getRoot(), "later/file.bin");

        DownloadTask first = new DownloadTask(url, target.getPath(), DownloadTask.FileExistPolicy.OVERWRITE_IF_FILE_EXIST, null);
        assertTrue(TransmitQueue.getInstance().enqueue(first));
        for (int i = 0; i < 3000 && first.getStatus().isPending(); i++) {
            Thread.sleep(10);
        }
        assertEquals(TransmitTask.TransmitStatus.FAILED, first.getStatus());
        assertTrue(first.getMetaFile().exists());

        DownloadTask again = new DownloadTask(url, target.getPath(), DownloadTask.FileExistPolicy.OVERWRITE_IF_FILE_EXIST, null);
        assertTrue(TransmitQueue.getInstance().enqueue(again));
        for (int i = 0; i < 3000 && again.getStatus().isPending(); i++) {
            Thread.sleep(10);
        }
        assertEquals(TransmitTask.TransmitStatus.SUCCESSFUL, again.getStatus());
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        String resumed = ranges.get(ranges.size() - 1);
        assertTrue("resumed from the saved part: " + resumed, !resumed.startsWith("bytes=0-"));
    }
}
