/*
 * Starts the Google Play in-app review flow from the web layer by requesting review info and then
 * launching the flow with it. The call resolves on every path.
 */
package org.lanrenix.wingbloom;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

@CapacitorPlugin(name = "Review")
public class ReviewPlugin extends Plugin {

    @PluginMethod
    public void request(PluginCall call) {
        ReviewManager manager = ReviewManagerFactory.create(getContext());
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // A failed request resolves without an error instead of rejecting.
            if (!task.isSuccessful()) {
                call.resolve();
                return;
            }
            // Resolves when the launched flow completes, whatever its outcome.
            manager.launchReviewFlow(getActivity(), task.getResult()).addOnCompleteListener(t -> call.resolve());
        });
    }
}
