/*
 * Gives a Capacitor app's web layer two methods: one sets up Facebook and AppMetrica analytics,
 * the other forwards named events to either one. init must run first, because it sets the facebook
 * logger and the appMetrica flag that logEvent reads to decide whether each SDK can be used. Each
 * SDK is set up only when its keys are non-empty. Once its setup succeeds, later init calls skip
 * it; a failed setup leaves it disabled instead of rejecting the call. logEvent always resolves
 * and silently drops events for unknown or unready SDKs.
 */
package org.lanrenix.wingbloom;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@CapacitorPlugin(name = "PublisherSdk")
public class PublisherSdkPlugin extends Plugin {

    /**
     * Becomes true only after AppMetrica activation completes without throwing, and gates
     * AppMetrica events in logEvent.
     */
    private boolean appMetrica;
    /**
     * Is non-null only after the whole Facebook setup sequence succeeded, so it also serves as
     * Facebook's readiness flag.
     */
    private AppEventsLogger facebook;

    @PluginMethod
    public void init(PluginCall call) {
        String facebookAppId = call.getString("facebookAppId", "");
        String facebookClientToken = call.getString("facebookClientToken", "");
        String appMetricaKey = call.getString("appMetricaKey", "");
        final var application = getActivity().getApplication();
        // Both Facebook values are required, and a missing key yields an empty default that skips
        // setup.
        if (facebook == null && !facebookAppId.isEmpty() && !facebookClientToken.isEmpty()) {
            try {
                FacebookSdk.setApplicationId(facebookAppId);
                FacebookSdk.setClientToken(facebookClientToken);
                FacebookSdk.sdkInitialize(application);
                FacebookSdk.setAutoInitEnabled(true);
                FacebookSdk.fullyInitialize();
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                AppEventsLogger.activateApp(application);
                facebook = AppEventsLogger.newLogger(getContext());
            } catch (Throwable ignore) {
                // Any throw in the sequence leaves Facebook disabled, so a later init call can
                // retry it.
                facebook = null;
            }
        }
        // A missing or empty key skips activation, and once activation succeeds later calls do not
        // repeat it.
        if (!appMetrica && !appMetricaKey.isEmpty()) {
            try {
                AppMetrica.activate(getContext().getApplicationContext(), AppMetricaConfig.newConfigBuilder(appMetricaKey).build());
                AppMetrica.enableActivityAutoTracking(application);
                appMetrica = true;
            } catch (Throwable ignore) {
                appMetrica = false;
            }
        }

        // Reports which SDKs are ready. For example, if only the AppMetrica key was given and
        // activation succeeded, the result is {facebook: false, appmetrica: true}.
        var caps = new JSObject();
        caps.put("facebook", facebook != null);
        caps.put("appmetrica", appMetrica);
        call.resolve(caps);
    }

    @PluginMethod
    public void logEvent(PluginCall call) {
        String sdk = call.getString("sdk", "");
        String name = call.getString("name", "");
        JSObject params = call.getObject("params", new JSObject());
        try {
            if ("facebook".equals(sdk) && facebook != null) {
                Bundle bundle = new Bundle();
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String k = it.next();
                    Object v = params.opt(k);
                    // Numbers are stored as doubles, so an integer 3 becomes 3.0. Other non-null
                    // values, such as booleans or nested objects, are stored as their string form.
                    if (v instanceof Number n) {
                        bundle.putDouble(k, n.doubleValue());
                    } else if (v != null) {
                        bundle.putString(k, String.valueOf(v));
                    }
                }
                // When valueToSum is present, the overload that attaches a numeric value to the
                // event is used.
                Double valueToSum = call.getDouble("valueToSum");
                if (valueToSum != null) {
                    facebook.logEvent(name, valueToSum.doubleValue(), bundle);
                } else {
                    facebook.logEvent(name, bundle);
                }
            } else if ("appmetrica".equals(sdk) && appMetrica) {
                // AppMetrica receives the parameter values as they are, without the conversion
                // done for Facebook.
                Map<String, Object> data = new HashMap<>();
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String k = it.next();
                    data.put(k, params.opt(k));
                }
                AppMetrica.reportEvent(name, data);
            }
        } catch (Throwable ignore) {
        }
        // Resolves even when the SDK is unknown, not ready, or logging threw, so the caller cannot
        // tell whether the event was sent.
        call.resolve();
    }
}
