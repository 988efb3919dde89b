/*
 * A plain holder whose public fields start null. loadConsent needs mutableState and
 * consentInformation to be set, and state shows its results only when it views that same
 * mutableState.
 */
package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import prefs.AppPreferences;

/** The app's consent manager: what loadConsent reads and where it publishes the consent state. */
public final class ConsentManager {
    /** The application context. */
    public Context context;
    /** The application's coroutine scope. */
    public CoroutineScope scope;
    public AppPreferences preferences;
    /**
     * CastTest waits on state until this flow holds a value with loaded true.
     */
    public MutableStateFlow<ConsentState> mutableState;
    /** Read-only view of mutableState. */
    public StateFlow<ConsentState> state;
    /** The UMP consent information, created on first use. */
    public Lazy<ConsentInformation> consentInformation;
}
