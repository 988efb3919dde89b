package di;

import cast.CastController;
import monetization.AdsManager;
import monetization.BillingManager;
import platform.PlatformServices;
import prefs.AppPreferences;

/** What the application creates once and its screens read. */
public final class AppContainer {
    public AppPreferences preferences;
    public BillingManager billingManager;
    public Object consent;
    public PlatformServices platformServices;
    public AdsManager adsManager;
    public Object castManager;
    public CastController castController;
    public Object resumeAction;

    public AppContainer(int flags) {
    }
}
