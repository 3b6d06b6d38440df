/*
 * Exercises the alert features against a local HTTP server. It covers push messages that are
 * stored and notified, and the alert list that fetches server rows into the alerts table. It also
 * covers deleting and sharing, the single-alert screen and the video screen. Before each test a
 * fresh server starts on a free port, Retrofit and the image loader are pointed at it, and every
 * image path requested is recorded. Fetches and image loads run off the main thread, so tests poll
 * with waitFor, which idles the main looper between checks. Tests seed and inspect the table the
 * screens use directly through the alerts database helper.
 */
package com.zaltedex.gk_in_hindi_science.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.zaltedex.gk_in_hindi_science.MainActivity;
import com.zaltedex.gk_in_hindi_science.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import alert.AlertDatabaseHelper;
import helper.AlertTextHelper;
import network.RetrofitClient;
import server.AlertsServer;

/**
 * The alert jobs as the app joins them, against the stand-in alerts server on a free local port;
 * the same server hands out an image for every other path, which the Glide stand-in is sent to.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {
    /**
     * Helpers and screens use the same application, so they see the same preferences and database.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlertTextHelper prefs = new AlertTextHelper(app);
    /**
     * Copy-on-write, because server handler threads add paths while the test thread reads them.
     */
    private final List<String> images = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        server = AlertsServer.start(0, Paths.get("stubs/server/alerts.tsv"));
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_right.png"));
        // The root context catches every path no more specific context claims, so alert requests
        // still reach AlertsServer. Any other request gets the PNG, and its path is recorded.
        server.createContext("/", exchange -> {
            images.add(exchange.getRequestURI().getPath());
            // The exact byte count is sent as the length, so the client reads the whole body.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A Retrofit base URL must end in a slash, and clearing the cached instance makes the next
        // request build a client for this port.
        RetrofitClient.baseUrl = base + "/";
        RetrofitClient.retrofit = null;
        System.setProperty("glide.baseUrl", base);
    }

    @After
    public void stopServer() {
        // Cleared so a later test is not sent to a stopped server.
        System.clearProperty("glide.baseUrl");
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds in all. Each round runs main-looper work
        // posted by background threads, and the final assert fails if the condition still does not
        // hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private SQLiteDatabase db() {
        // Each call opens its own helper, and callers close the database with try-with-resources.
        return new AlertDatabaseHelper(app).getWritableDatabase();
    }

    private void addAlert(String title, String message, String link) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("link", link);
        // Seeded rows are unread ("0"), and dated is left null.
        values.put("status", "0");
        try (SQLiteDatabase db = db()) {
            db.insert("alerts", null, values);
        }
    }

    /** Deletes the rows but those titled keep, then counts what is left. */
    private int keep(String keep) {
        try (SQLiteDatabase db = db()) {
            // A row with a NULL title survives, because comparing NULL with <> is never true.
            db.delete("alerts", "title <> ?", new String[] {keep});
            return (int) DatabaseUtils.queryNumEntries(db, "alerts");
        }
    }

    private String[] row(int offset) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(
                "SELECT title, message, link, dated, status FROM alerts LIMIT 1 OFFSET ?", new String[] {"" + offset})) {
            c.moveToFirst();
            return new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        }
    }

    private Intent started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushAlertIsStoredAndNotifiedWithItsImage() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A message with only a title and a message is stored with a null link, today's date as
        // dd.MM.yyyy and status "0".
        service.onMessageReceived(new RemoteMessage(Map.of("title", "T1", "message", "M1")));
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(Arrays.asList("T1", "M1", null, today, "0"), Arrays.asList(row(0)));
        assertEquals("1", prefs.getPreference("catnewdata"));
        Notification plain = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("T1", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigTextStyle.class.getName(), plain.extras.getString(Notification.EXTRA_TEMPLATE));
        Intent open = shadowOf(plain.contentIntent).getSavedIntent();
        assertEquals(AlertListActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the notification opens the alert list in a cleared task.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Cancelling leaves the picture notification as the only one to count.
        manager.cancelAll();
        // A missing title and message are stored as empty strings, while a missing link stays
        // null; a dated value sent in the message is kept.
        service.onMessageReceived(new RemoteMessage(Map.of("link", "https://www.example.com/p.png", "dated", "02.01.2021")));
        assertEquals(List.of("", "", "https://www.example.com/p.png", "02.01.2021"), Arrays.asList(row(1)).subList(0, 4));
        // The picture notification is posted only after the image download finishes on another
        // thread, hence the wait.
        waitFor(() -> shadowOf(manager).size() == 1);
        assertNotNull(shadowOf(manager).getAllNotifications().get(0).extras.get(Notification.EXTRA_PICTURE));
        // Only the link's image was requested, once.
        assertEquals(List.of("/p.png"), images);
        // Both content intents are fired to check they send without throwing.
        plain.contentIntent.send();
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
    }

    @Test
    public void newTokenIsSaved() {
        prefs.savePreference("email", "a@b.c");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok");
        // onNewToken stores the token under "uid".
        assertEquals("tok", prefs.getPreference("uid"));
    }

    @Test
    public void emptyListFetchesStoresAndShowsAlerts() throws Exception {
        AlertListActivity empty = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // An empty table shows the empty box with its message while the fetch runs.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nullbox).getVisibility());
        assertEquals(app.getString(R.string.no_alert_add), ((TextView) empty.findViewById(R.id.notext)).getText());
        // The fetch ends by starting a fresh list screen and finishing this one, and it records
        // "alertsadded" as "yes".
        waitFor(() -> shadowOf(empty).peekNextStartedActivity() != null);
        assertTrue(empty.isFinishing());
        assertEquals("yes", prefs.getPreference("alertsadded"));

        // Rebuilt from the intent it started, the list now shows the three alerts the server's
        // file holds.
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class, started(empty)).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.nullbox).getVisibility());
        // The stored second row and list position 1 carry the same title, so list positions follow
        // table offsets.
        assertEquals("प्रकाश का अपवर्तन", row(1)[0]);
        View video = listView.getAdapter().getView(1, null, listView);
        assertEquals("प्रकाश का अपवर्तन", ((TextView) video.findViewById(R.id.title_text)).getText());
        assertTrue(((TextView) video.findViewById(R.id.detail_text)).getText().toString().startsWith(" प्रकाश  एक"));
        // A video link shows the play button. The alert with no link hides its image, and the
        // plain image alert hides the play button.
        assertEquals(View.VISIBLE, video.findViewById(R.id.playbutton).getVisibility());
        assertEquals(View.GONE, listView.getAdapter().getView(0, null, listView).findViewById(R.id.imageview)
                .getVisibility());
        View image = listView.getAdapter().getView(2, null, listView);
        assertEquals(View.GONE, image.findViewById(R.id.playbutton).getVisibility());
        // A video alert's thumbnail is requested at a path built from the video id, and the image
        // alert at its link's path.
        waitFor(() -> images.containsAll(List.of("/vi/3qHi9mIVd0w/sddefault.jpg", "/images/solar-system.png")));

        shadowOf(listView).performItemClick(2);
        Intent open = started(list);
        assertEquals(AlertActivity.class.getName(), open.getComponent().getClassName());
        // The tapped position is passed as the alert's offset.
        assertEquals(2, open.getIntExtra("offset", -1));
        shadowOf(list).clickMenuItem(android.R.id.home);
        list.onBackPressed();
        // Up and back each start the home screen in a cleared task, popped here in that order.
        for (int i = 0; i < 2; i++) {
            Intent home = started(list);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void oneRowFetchesUntilAlertsWereAddedAndOfflineShowsSnackbar() throws Exception {
        addAlert("A", "a", null);
        AlertListActivity once = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // With one stored row and no "alertsadded" yet, a fetch still starts and the progress bar
        // shows.
        assertEquals(View.VISIBLE, once.findViewById(R.id.progressBar2).getVisibility());
        waitFor(() -> shadowOf(once).peekNextStartedActivity() != null);
        // Deleting every row but A removes the fetched ones.
        assertEquals(1, keep("A"));
        AlertListActivity added = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // Once "alertsadded" is "yes", a single row starts no fetch, and the empty box is still
        // shown.
        assertEquals(View.GONE, added.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.VISIBLE, added.findViewById(R.id.nullbox).getVisibility());

        keep("");
        // The active network is reported as disconnected for the next screen.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        AlertListActivity offline = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        android.view.ViewGroup layout = offline.findViewById(R.id.relativelayout);
        // The snackbar is added as the last child of the layout.
        assertEquals("Connect your Internet to add Content!",
                ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString());
        assertEquals(View.GONE, offline.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void failedFetchStoresNothing() throws Exception {
        // The port is bound and then closed, so nothing listens there and the fetch fails on
        // connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            RetrofitClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        // One entry under the "Alerts" tag marks the failure; idling then runs any callback it
        // posted.
        waitFor(() -> ShadowLog.getLogsForTag("Alerts").size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(list));
        // No restart happened, and "alertsadded" keeps its empty default.
        assertEquals("", prefs.getPreference("alertsadded"));
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndShareSendsItsText() {
        addAlert("A", "<i>a</i>", "L");
        addAlert("B", "b", null);
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        // Row 0 is alert A, and this view's buttons act on that row.
        View first = listView.getAdapter().getView(0, null, listView);

        // shareit opens the delete confirmation.
        first.findViewById(R.id.shareit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this entry?", shadowOf(dialog).getMessage());
        // The negative button closes the dialog and changes nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(started(list));
        // The first confirm deletes A and shows "DELETED". The second confirm acts on the same
        // view, finds no row left and shows "ERROR". Either way B stays first.
        for (String toast : new String[] {"DELETED", "ERROR"}) {
            first.findViewById(R.id.shareit).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertEquals("B", row(0)[0]);
        }
        // Only the successful delete restarted the list.
        assertEquals(AlertListActivity.class.getName(), started(list).getComponent().getClassName());
        assertNull(started(list));

        first.findViewById(R.id.share_alert).performClick();
        Intent share = started(list).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins title, message (with HTML kept), link and a closing line with the
        // store link for this package.
        assertEquals("A\n<i>a</i>\nL\n From - \n https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void alertViewShowsSpeaksMarksReadPagesAndShares() throws Exception {
        // With no rows the screen opens with an empty title instead of failing.
        AlertActivity none = Robolectric.buildActivity(AlertActivity.class).setup().get();
        assertEquals("", ((TextView) none.findViewById(R.id.title_text)).getText().toString());
        addAlert("A", "one\ntwo www.example.com", "https://www.youtube.com/watch?v=vid1");
        addAlert("B", "b", "https://www.example.com/pic.png");
        addAlert("C", "c", "");

        AlertActivity first = Robolectric.buildActivity(AlertActivity.class).setup().get();
        // With the permission not granted and a rationale due, sharing shows the rationale toast
        // and requests storage permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        first.sharenow(null);
        assertEquals("Storage permission is needed to share the image.", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity, so it is popped here to keep
        // the queue in step.
        assertTrue(started(first).getAction().endsWith("REQUEST_PERMISSIONS"));
        // Granted now, for the image share at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("A", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        TextView detail = first.findViewById(R.id.detail_text);
        assertEquals("one\ntwo www.example.com", detail.getText().toString());
        // Only the bare web address in the message becomes a link span.
        assertEquals(1, ((Spanned) detail.getText()).getSpans(0, detail.length(), URLSpan.class).length);
        assertEquals(View.VISIBLE, first.playButton.getVisibility());
        // At offset 0 there is no previous alert, and next shows because more rows follow.
        assertEquals(View.GONE, first.previousBtn.getVisibility());
        assertEquals(View.VISIBLE, first.nextBtn.getVisibility());
        // Opening an alert marks its row read.
        assertEquals("1", row(0)[4]);
        ShadowTextToSpeech voice = shadowOf(first.speech);
        // Speech starts only after the engine reports successful init; it speaks the title, ". "
        // and then the message.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("A. one\ntwo www.example.com", voice.getLastSpokenText());

        // The voice switch stores "0" as the voice status and shuts the engine down.
        first.findViewById(R.id.humanvoice).performClick();
        assertEquals("0", prefs.getPreference("voicestatus"));
        assertTrue(voice.isShutdown());
        // With the voice off, a later successful init speaks nothing.
        shadowOf(first.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(shadowOf(first.speech).getLastSpokenText());

        // Tapping the image of a video alert opens the full video, with the id taken from the
        // watch?v= link.
        first.imageView.performClick();
        Intent video = started(first);
        assertEquals(VideoFullActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("vid1", video.getStringExtra("vidid"));
        // Next opens offset 1 and finishes this screen.
        first.nextBtn.performClick();
        assertEquals(1, started(first).getIntExtra("offset", -1));
        assertTrue(first.isFinishing());

        Intent last = new Intent(app, AlertActivity.class).putExtra("offset", 2);
        AlertActivity third = Robolectric.buildActivity(AlertActivity.class, last).setup().get();
        // The last row hides next, and previous opens offset 1.
        assertEquals(View.GONE, third.nextBtn.getVisibility());
        third.previousBtn.performClick();
        assertEquals(1, started(third).getIntExtra("offset", -1));

        Intent image = new Intent(app, AlertActivity.class).putExtra("offset", 1);
        AlertActivity second = Robolectric.buildActivity(AlertActivity.class, image).setup().get();
        // Waits for the download, the bitmap in the view and the posted main-thread work, so the
        // share has a bitmap to save.
        waitFor(() -> images.contains("/pic.png") && second.imageView.getDrawable() instanceof BitmapDrawable
                && shadowOf(Looper.getMainLooper()).isIdle());
        ShadowContentResolver media = shadowOf(second.getContentResolver());
        // The test expects the share to insert the image as media row 1, and the registered stream
        // captures the JPEG bytes written there.
        Uri stored = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        media.registerOutputStream(stored, jpeg);
        second.sharenow(null);
        Intent share = started(second).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stored, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);
        // The shared text starts with the alert's title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("B\n"));
    }

    @Test
    public void videoPlaysTheLinkIdAndShowsStartErrors() {
        // vidid holds a short link, and the screen plays only the id taken from it.
        Intent intent = new Intent(app, VideoFullActivity.class).putExtra("vidid", "https://youtu.be/abc");
        VideoFullActivity video = Robolectric.buildActivity(VideoFullActivity.class, intent).setup().get();
        // The player view reports the id it plays as its text.
        assertEquals("Playing abc", ((TextView) video.youtubeFragmentView).getText().toString());

        // This error is shown as a toast that names it.
        video.onInitializationFailure(null, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
        assertEquals("Error initializing YouTube player: INVALID_APPLICATION_SIGNATURE",
                ShadowToast.getTextOfLatestToast());
        // For SERVICE_MISSING the screen shows a dialog instead of a toast.
        video.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
