/*
 * Robolectric tests of three baselib services. A loopback peer checks that SocketClient frames
 * outgoing text with a four-digit ASCII length and strips that length from replies. A file written
 * into the cache directory checks CacheUtils' size text and its clearing. A ResolutionPanel fed
 * three bitrate items checks that each button reports its own item's index.
 */
package com.selvirio.baselib.base;

import android.content.Context;
import android.widget.Button;

import com.selvirio.baselib.R;
import com.selvirio.baselib.base.socket.SocketClient;
import com.selvirio.baselib.base.tv_player.video_player_model.view.ResolutionPanel;
import com.selvirio.baselib.base.utils.CacheUtils;
import com.tencent.rtmp.TXBitrateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** baselib's services that the app offers to callers: the socket exchange, the cache and the resolution choice. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibJobsTest {

    @Test
    public void socketClientExchangesLengthFramedMessages() throws Exception {
        // This capacity-one queue hands the peer thread's result to the test thread; polling with
        // a timeout makes the assertion fail instead of hang.
        BlockingQueue<String> peerGot = new ArrayBlockingQueue<>(1);
        List<String> clientGot = new ArrayList<>();
        // Port 0 lets the system pick a free port, while a backlog of 1 and the loopback address
        // limit the peer to this single local client.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = peer.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    byte[] head = new byte[4];
                    in.readFully(head);
                    // The header is four decimal ASCII digits giving the body length in bytes; for
                    // example, "0005" is followed by the five bytes of "hello".
                    byte[] body = new byte[Integer.parseInt(new String(head, StandardCharsets.US_ASCII))];
                    in.readFully(body);
                    // Header and body are joined back together, so the assertion checks the exact
                    // framing.
                    peerGot.add(new String(head, StandardCharsets.US_ASCII) + new String(body, StandardCharsets.UTF_8));
                    OutputStream out = s.getOutputStream();
                    // Framed reply in which "0002" announces the two bytes "ok".
                    out.write("0002ok".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    s.getInputStream().read(); // until the client closes
                } catch (Exception ignored) {
                }
            });
            t.start();
            // The listener collects every message the client hands on.
            SocketClient client = new SocketClient("127.0.0.1", peer.getLocalPort(), clientGot::add);
            assertEquals(true, client.sendMessage("hello"));
            assertEquals("0005hello", peerGot.poll(5, TimeUnit.SECONDS));
            // Waits at most five seconds for the peer thread before the server socket is closed.
            t.join(5000);
        }
        // Only "ok" arrives, which shows that the client strips the length header before calling
        // the listener.
        assertEquals("[ok]", clientGot.toString());
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "a.bin"))) {
            // 1536 zero bytes give 1536 / 1024 = 1.5, which is shown with two decimals as "1.50K".
            out.write(new byte[1536]);
        }
        assertEquals("1.50K", CacheUtils.getTotalCacheSize(context));
        CacheUtils.clearCache(context);
        // Once cleared, an empty cache is reported as "0" with no unit.
        assertEquals("0", CacheUtils.getTotalCacheSize(context));
    }

    @Test
    public void resolutionPanelReportsThePressedButton() {
        ResolutionPanel panel = new ResolutionPanel(RuntimeEnvironment.getApplication());
        ArrayList<TXBitrateItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TXBitrateItem item = new TXBitrateItem();
            // Indexes 10, 11 and 12 differ from the button positions, so the test can tell which
            // value the panel reports.
            item.index = 10 + i;
            items.add(item);
        }
        panel.setDataSource(items);
        List<Integer> chosen = new ArrayList<>();
        panel.setResolutionChangeListener(chosen::add);
        ((Button) panel.findViewById(R.id.button_r3)).performClick();
        ((Button) panel.findViewById(R.id.button_r2)).performClick();
        // The third button gives 12 and the second gives 11, in the order pressed: the listener
        // receives the bitrate item's index, not the button number.
        assertEquals("[12, 11]", chosen.toString());
    }
}
