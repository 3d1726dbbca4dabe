/*
 * Stand-in for the ad consent library (stubs/, see README). No consent form can be shown here,
 * so the status stays NON_PERSONALIZED.
 */
package consent;

import android.app.Activity;

public class ConsentManager {
    public enum ConsentStatus { NON_PERSONALIZED }

    public ConsentManager setActivity(Activity activity) {
        return this;
    }

    public ConsentManager setPrivacyPolicyUrl(String url) {
        return this;
    }

    public ConsentManager setPublisherIds(String[] publisherIds) {
        return this;
    }

    public void request() {
    }

    public static ConsentStatus getConsentStatus() {
        return ConsentStatus.NON_PERSONALIZED;
    }
}
