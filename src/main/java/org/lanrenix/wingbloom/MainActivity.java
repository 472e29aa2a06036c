/*
 * Starts the Capacitor bridge activity, with the publisher SDK and review plugins registered
 * before super.onCreate builds the bridge.
 */
package org.lanrenix.wingbloom;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registerPlugin(PublisherSdkPlugin.class);
        registerPlugin(ReviewPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
