/*
 * Holds the app's shared objects as public fields, and the constructor sets none of them. CastTest
 * reads castManager, consent and resumeAction from the running application's container.
 */
package di;

import cast.CastController;
import cast.CastManager;
import consent.ConsentManager;
import monetization.AdsManager;
import monetization.BillingManager;
import platform.PlatformServices;
import prefs.AppPreferences;
import resume.ResumeAction;

/** What the application creates once and its screens read. */
public final class AppContainer {
    public AppPreferences preferences;
    public BillingManager billingManager;
    public ConsentManager consent;
    public PlatformServices platformServices;
    public AdsManager adsManager;
    public CastManager castManager;
    public CastController castController;
    public ResumeAction resumeAction;

    public AppContainer(int flags) {
    }
}
