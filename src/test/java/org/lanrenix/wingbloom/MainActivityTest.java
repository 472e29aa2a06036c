/*
 * Drives MainActivity under Robolectric through the same JavaScript bridge the page uses: call
 * posts a message to the androidBridge interface, then polls the main looper until the evaluated
 * reply carries that call's callbackId. Before each test, start sets a current WebView package and
 * sets up a new activity, and the class-level shadow replaces the service worker controller. The
 * tests check plugin registration and which SDKs init turns on. They check that Facebook events
 * reach the log and AppMetrica events reach its events table, and that logging and review requests
 * succeed.
 */
package org.lanrenix.wingbloom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.webkit.*;
import com.facebook.*;
import com.getcapacitor.MessageHandler;
import io.appmetrica.analytics.impl.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowServiceWorkerController.class)
public class MainActivityTest {

    private static final String KEYS = "{facebookAppId: '1', facebookClientToken: 't', appMetricaKey: 'k'}";
    private MainActivity activity;
    private int calls;

    @Before
    public void start() {
        // Code that reads the current WebView package gets a name and version here instead of
        // none.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Calls a plugin as the page does. */
    private String call(String plugin, String method, String options) throws Exception {
        WebView webView = activity.getBridge().getWebView();
        // Each call takes the next counter value, and the closing quote is part of the match, so
        // the id for call 1 never matches a reply for call 10.
        String id = "\"callbackId\":\"" + ++calls + "\"", reply = "";
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(
            "{" + id + ", pluginId: '" + plugin + "', methodName: '" + method + "', options: " + options + "}");
        // This polls at most 3000 times, sleeping 10 ms each time (about 30 seconds), and idles
        // the main looper so posted plugin results run.
        for (int i = 0; i < 3000 && !reply.contains(id); i++, Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            reply = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
        }
        // A rejected call or a timeout fails the test, with the last reply as the message.
        assertTrue(reply, reply.contains(id) && reply.contains("\"success\":true"));
        return reply;
    }

    @Test
    public void starts() throws Exception {
        assertEquals("Wingbloom", activity.getString(R.string.app_name));
        assertEquals(R.style.AppTheme_NoActionBarLaunch, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
        assertNotNull(activity.getBridge().getPlugin("PublisherSdk"));
        assertNotNull(activity.getBridge().getPlugin("Review"));
    }

    @Test
    public void initTurnsOnTheSdksGiven() throws Exception {
        // With only facebookAppId given, both flags come back false; with all three keys, both
        // come back true.
        assertTrue(call("PublisherSdk", "init", "{facebookAppId: '1'}").contains("{\"facebook\":false,\"appmetrica\":false}"));
        assertTrue(call("PublisherSdk", "init", KEYS).contains("{\"facebook\":true,\"appmetrica\":true}"));
    }

    @Test
    public void logEventToFacebook() throws Exception {
        // Debug mode plus APP_EVENTS logging make the Facebook SDK write logged events to the log,
        // which ShadowLog captures.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        call("PublisherSdk", "init", KEYS);
        call("PublisherSdk", "logEvent", "{sdk: 'facebook', name: 'won', params: {level: 3, mode: 'hard'}, valueToSum: 2.5}");
        call("PublisherSdk", "logEvent", "{sdk: 'other', name: 'lost'}");
        String log = ShadowLog.getLogs().toString();
        // Params arrive in the log as strings, so level 3 appears as "3.0", while valueToSum stays
        // a number.
        assertTrue(log, log.contains("\"_eventName\":\"won\"") && log.contains("\"mode\":\"hard\",\"level\":\"3.0\",\"_valueToSum\":2.5"));
        // An event whose sdk is neither facebook nor appmetrica must not reach the Facebook log.
        assertFalse(log.contains("lost"));
    }

    @Test
    public void logEventToAppMetrica() throws Exception {
        call("PublisherSdk", "init", KEYS);
        call("PublisherSdk", "logEvent", "{sdk: 'appmetrica', name: 'won', params: {level: 3}}");
        // This reads the events table that I6 creates in appmetrica.db. The map is stored as JSON,
        // so level stays the integer 3 here.
        var row = new I6(activity).getReadableDatabase().rawQuery("SELECT params FROM events WHERE name = 'won'", null);
        assertTrue(row.moveToFirst());
        assertEquals("{\"level\":3}", row.getString(0));
    }

    @Test
    public void appMetricaWithoutDatabase() throws Exception {
        // A directory at the database path leaves no usable database. The assertion checks that
        // a() then returns null, so reportEvent skips its insert while init and logEvent must
        // still report success.
        assertTrue(activity.getDatabasePath("appmetrica.db").mkdirs());
        assertNull(new ll(new I6(activity)).a());
        call("PublisherSdk", "init", KEYS);
        call("PublisherSdk", "logEvent", "{sdk: 'appmetrica', name: 'won'}");
    }

    @Test
    public void reviewRequest() throws Exception {
        call("Review", "request", "{}");
    }

    /**
     * Any caller of getInstance gets a controller whose settings getter returns null and whose
     * client setter does nothing.
     */
    @Implements(ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {

        @Implementation
        public static ServiceWorkerController getInstance() {
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
                public void setServiceWorkerClient(ServiceWorkerClient client) { }
            };
        }
    }
}
