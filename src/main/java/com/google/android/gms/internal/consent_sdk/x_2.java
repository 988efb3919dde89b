package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

import consent.ConsentState;
import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import prefs.AppPreferences;

/** The app's consent manager: what loadConsent reads and where it publishes the consent state. */
public final class x_2 {
    /** The application context. */
    public Context s;
    /** The application's coroutine scope. */
    public Object t;
    public AppPreferences u;
    public MutableStateFlow<ConsentState> v;
    /** Read-only view of v. */
    public StateFlow<ConsentState> w;
    /** The UMP consent information, created on first use. */
    public Lazy<ConsentInformation> x;
}
