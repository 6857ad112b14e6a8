/*
 * Runs PublicCourseActivity, built with "could_id" and "state" extras, through finished, live and
 * coming classes, their message replay, audio playback and comments. room keeps every controller
 * it builds so closeRooms can destroy them all after each test. serve swaps the usual backend for
 * a local HttpServer on the same port, answering every call with one fixed class detail and
 * serving audio bytes, with a download of cut.wav that breaks off. knowAudio gives
 * ShadowMediaPlayer a duration for an audio file so that idling the main looper past it ends
 * playback, and playing tells whether a row's play button currently shows its animation.
 */
package com.selvirio.gaowei;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.gaowei.activity.course.PublicCourseActivity;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The public class room. */
public class PublicClassJobsTest extends AppTest {

    /**
     * Every room built in the current test, destroyed in closeRooms so their downloads and timers
     * stop.
     */
    private final List<ActivityController<PublicCourseActivity>> rooms = new ArrayList<>();
    /**
     * Null unless serve ran; closeRooms stops it only then.
     */
    private HttpServer server;

    /**
     * Builds a room for class id and state, remembers its controller, and returns the activity
     * just built.
     */
    private PublicCourseActivity room(String id, int state) {
        rooms.add(Robolectric.buildActivity(PublicCourseActivity.class,
                new Intent().putExtra("could_id", id).putExtra("state", state)).setup());
        return rooms.get(rooms.size() - 1).get();
    }

    /** Ends the rooms' download threads and timers. */
    @After
    public void closeRooms() {
        for (ActivityController<PublicCourseActivity> c : rooms) {
            c.pause().stop().destroy();
        }
        if (server != null) {
            // A delay of 0 closes the server at once instead of waiting for open exchanges.
            server.stop(0);
        }
    }

    /** In place of the stand-in: this class detail for every call, and audio files, of which cut.wav breaks off midway. */
    private void serve(String detail) throws IOException {
        // The backend is stopped first so this server can bind the same port, taken from
        // AppConfig.serverUrl(""), that the app already calls.
        backend.stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(AppConfig.serverUrl("")).getPort()), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Any path ending in .wav gets 4096 zero bytes; every other path gets the same detail
            // text.
            byte[] body = path.endsWith(".wav") ? new byte[4096] : detail.getBytes(StandardCharsets.UTF_8);
            // For cut.wav a length of 0 makes HttpServer send a chunked body with no end marker.
            ex.sendResponseHeaders(200, path.endsWith("cut.wav") ? 0 : body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
            if (path.endsWith("cut.wav")) {
                // Throwing after the bytes are written leaves the chunked stream unfinished, so
                // the client sees the download break midway.
                throw new IOException("cut off");
            }
            ex.close();
        });
        server.start();
    }

    /**
     * One message item whose url points at name under /static/audio/ on the app's server.
     */
    private static String audio(String name) {
        return "{\"type\":\"2\",\"url\":\"" + AppConfig.serverUrl("") + "/static/audio/" + name + "\",\"audio_time\":\"1\"}";
    }

    /** The audio file as the room plays it: the cached copy, or else the URL. */
    private static void knowAudio(PublicCourseActivity room, String name, int millis) {
        // A duration of millis and no preparation delay.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConfig.serverUrl("") + "/static/audio/" + name), info);
        // The cached path is the files directory path with "publicmp3/" appended with no
        // separator, e.g. "/x/files" gives "/x/filespublicmp3/voice1.wav"; it must match the
        // room's own path exactly to be found.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(room.getExternalFilesDir(null).getPath() + "publicmp3/" + name), info);
    }

    private static boolean playing(View row) {
        // A playing row swaps the button background for an AnimationDrawable; any other background
        // counts as stopped.
        return row.findViewById(R.id.btn_bf).getBackground() instanceof AnimationDrawable;
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void finishedClassReplaysAllMessagesAndPlaysAudioInTurn() {
        PublicCourseActivity room = room("1", 2);
        RecyclerView messages = room.findViewById(R.id.rv_message);
        // Waits for both the messages and the top banner image, which load separately.
        idleUntil(() -> messages.getChildCount() == 5 && ((ImageView) room.findViewById(R.id.top_banner)).getDrawable() != null);
        assertEquals("36", text(room.getWindow().getDecorView(), R.id.tv_person));
        assertEquals("各位家长晚上好，今天我们聊一聊亲子阅读。", text(messages.getChildAt(0), R.id.tv_content));
        CoursePageJobsTest.click(messages.getChildAt(1));
        // Tapping the image message opens a preview whose only path is that image's URL.
        assertEquals(Collections.singletonList(AppConfig.serverUrl("") + "/static/images/chat1.png"), PictureSelector.getLastPreviewPaths());

        knowAudio(room, "voice1.wav", 1000);
        knowAudio(room, "voice2.wav", 2000);
        CoursePageJobsTest.click(messages.getChildAt(2));
        assertEquals(true, playing(messages.getChildAt(2)));
        // The tapped audio loses its unread mark while the later audio, not yet heard, keeps it.
        assertEquals(View.GONE, messages.getChildAt(2).findViewById(R.id.view_read).getVisibility());
        assertEquals(View.VISIBLE, messages.getChildAt(4).findViewById(R.id.view_read).getVisibility());
        // 1100 ms passes the first audio's 1000 ms, so it stops and the next audio row, row 4,
        // starts by itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(false, playing(messages.getChildAt(2)));
        assertEquals(true, playing(messages.getChildAt(4)));
        // 2100 ms passes the second audio's 2000 ms, and nothing follows it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(false, playing(messages.getChildAt(4)));
    }

    @Test
    public void liveClassFeedsMessagesOneByOneAndAComingOneShowsNone() {
        RecyclerView live = room("2", 1).findViewById(R.id.rv_message);
        // State 1 shows messages one at a time, so only the first is there.
        idleUntil(() -> live.getChildCount() == 1);
        assertEquals("今天我们讲作文开头，先说开门见山。", text(live.getChildAt(0), R.id.tv_content));
        PublicCourseActivity coming = room("3", 0);
        idleUntil(() -> ((RecyclerView) coming.findViewById(R.id.rv_message)).getAdapter() != null);
        // State 0 still gets an adapter, but with no items.
        assertEquals(0, ((RecyclerView) coming.findViewById(R.id.rv_message)).getAdapter().getItemCount());
    }

    /** Whether a row of the looping, scrolling comment list shows this text. */
    private static boolean shows(RecyclerView comments, String content) {
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (content.equals(text(comments.getChildAt(i), R.id.tv_content1))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void commentNeedsLoginIsIgnoredWhenEmptyTellsARefusalAndShowsOnTheNextRead() {
        PublicCourseActivity room = room("1", 2);
        RecyclerView comments = room.findViewById(R.id.rv_comment);
        EditText input = room.findViewById(R.id.et_content);
        idleUntil(() -> comments.getChildCount() > 0);
        input.setText("很有帮助");
        CoursePageJobsTest.click(room.findViewById(R.id.btn_send));
        // Logged out, sending opens LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        login("13900000001");
        input.setText("");
        CoursePageJobsTest.click(room.findViewById(R.id.btn_send));
        // Logged in, an empty box sends nothing and opens nothing, and the comment rows stay as
        // they were.
        assertNull(shadowOf(room).getNextStartedActivity());
        assertEquals("讲得很实用，谢谢老师！", text(comments.getChildAt(1), R.id.tv_content1));
        input.setText("很有帮助");
        CoursePageJobsTest.click(room.findViewById(R.id.btn_send));
        idleUntil(() -> shows(comments, "很有帮助"));
        // The box is cleared once the send goes out.
        assertEquals("", input.getText().toString());
        idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(" ");
        CoursePageJobsTest.click(room.findViewById(R.id.btn_send));
        // A single space passes the screen's own empty check and reaches the server, whose refusal
        // text is shown as a toast.
        idleUntil(() -> "content is empty".equals(ShadowToast.getTextOfLatestToast()));

        // A second room for the same class reads comments again and shows the one just posted.
        RecyclerView again = room("1", 2).findViewById(R.id.rv_comment);
        idleUntil(() -> shows(again, "很有帮助"));
    }

    @Test
    public void classSentWithoutMessagesOrCommentsOpensAndTakesAComment() throws IOException {
        login("13900000001");
        // This body carries no messages and no comments; its only number, 3, is what the room
        // shows in tv_person.
        serve("{\"status\":200,\"audio\":3}");
        PublicCourseActivity room = room("9", 2);
        idleUntil(() -> "3".equals(text(room.getWindow().getDecorView(), R.id.tv_person)));
        EditText input = room.findViewById(R.id.et_content);
        input.setText("很有帮助");
        CoursePageJobsTest.click(room.findViewById(R.id.btn_send));
        // The send still goes out and clears the box though every answer is this same body.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void liveClassDropsABrokenDownloadAndStopsBeforeAnAudioNotShownYet() throws IOException {
        // The detail lists two audio messages, cut.wav first, so the break happens before next.wav
        // is fetched.
        serve("{\"data\":[" + audio("cut.wav") + "," + audio("next.wav") + "]}");
        PublicCourseActivity room = room("9", 1);
        File cache = new File(room.getExternalFilesDir(null).getPath() + "publicmp3");
        // The broken download does not stop the next one, and its partial file is not kept.
        idleUntil(() -> new File(cache, "next.wav").exists());
        assertFalse(new File(cache, "cut.wav").exists());

        RecyclerView messages = room.findViewById(R.id.rv_message);
        // The live room has shown only the first message so far.
        idleUntil(() -> messages.getChildCount() == 1);
        knowAudio(room, "cut.wav", 1000);
        CoursePageJobsTest.click(messages.getChildAt(0));
        assertEquals(true, playing(messages.getChildAt(0)));
        // After the 1000 ms audio ends nothing else plays, because the next audio has no row yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(false, playing(messages.getChildAt(0)));
    }
}
