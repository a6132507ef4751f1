/*
 * Stand-in for ConsentSDK (com.ayoubfletcher.consentsdk, not served by any registry reachable
 * here): a plain consent dialog instead of Google's consent form, the EEA answered from the
 * device's country, and ad requests from the ads stand-in. No network.
 */
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;

public class ConsentSDK {

    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    private final Context context;
    private final String privacyUrl;

    private ConsentSDK(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
    }

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    /**
     * Shows the consent dialog; the callback gets the answer once the user has made a choice.
     */
    public void checkConsent(final ConsentCallback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Either button gives true and no choice is stored, whereas the real library
                // passes whether the request location is in the EEA or unknown.
                callback.onResult(true);
            }
        };
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Your privacy")
                .setMessage("This app shows ads. Ads can be personalised to you or not. Privacy policy: " + privacyUrl)
                .setPositiveButton("Personalised ads", answer)
                .setNegativeButton("Non-personalised ads", answer)
                .setCancelable(false)
                .create();
        Builder.dialog.show();
    }

    public static AdRequest getAdRequest(Context context) {
        // The context is ignored; unlike the real library, this request never marks ads as
        // non-personalised.
        return new AdRequest.Builder().build();
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return EEA.contains(context.getResources().getConfiguration().locale.getCountry());
    }

    public static class Builder {
        public static Dialog dialog;

        private final Context context;
        private String privacyUrl;
        private String publisherId;
        private String logTag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }
}
