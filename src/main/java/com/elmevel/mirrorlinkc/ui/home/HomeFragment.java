/*
 * Landing screen with four buttons leading to the cast screen, the manual, the store listing and
 * the privacy policy. onViewCreated opens the "EuConsent" preferences and an editor on them,
 * starts an asynchronous consent-status request whose ConsentUpdateListener receives this
 * fragment, and then wires every button to onClick. The static loadAds builds a native-ad request
 * that follows a consent flag, sets up a loader that reports to a HomeNativeAdListener for the
 * given fragment, and starts the load. It needs the fragment attached, so that getActivity returns
 * a context.
 */
package com.elmevel.mirrorlinkc.ui.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elmevel.mirrorlinkc.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import ads.AdLoadRequest;
import ads.NativeLoader;

import nativead.HomeNativeAdListener;

import common.Checks;

import client.AdLoaderCall;
import client.ClientApi;
import client.ClientRegistry;
import client.FallbackLoader;
import client.FallbackLoaderBuilder;
import client.RemoteLoaderBuilder;

import internal.AdLogger;
import internal.AdapterFactory;
import internal.NativeAdListenerWrapper;

public class HomeFragment extends Fragment implements View.OnClickListener {
    public Button startButton;
    public Button rateButton;
    public Button manualButton;
    public Button privacyButton;
    public NavController navController;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View rootView;
    public ConsentForm consentForm;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        // This is the same preferences file the other screens read their "isyes" flag from; prefs
        // and prefsEditor are kept as fields so they outlive this method.
        prefs = requireContext().getSharedPreferences("EuConsent", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        ConsentInformation consentInformation = ConsentInformation.getInstance(getContext());
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        // The answer arrives later through ConsentUpdateListener, so the button setup below does
        // not wait for it.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));

        startButton = view.findViewById(R.id.btnStart);
        manualButton = view.findViewById(R.id.btnReadManual);
        rateButton = view.findViewById(R.id.btnRateUs);
        privacyButton = view.findViewById(R.id.btnPrivacyPolicy);
        startButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
    }

    /**
     * With isYes true the request is plain. With false it carries "npa" = "1", the same rule the
     * other screens apply with their "isyes" flag.
     */
    @SuppressLint("MissingPermission")
    public static void loadAds(HomeFragment fragment, boolean isYes) {
        AdLoadRequest adRequest;
        if (isYes) {
            AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
            adRequest = new AdLoadRequest(builder);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
            builder.addExtras(bundle);
            adRequest = new AdLoadRequest(builder);
        }

        AdapterFactory adapterFactory = new AdapterFactory();
        String adUnitId = "YOUR_NATIVE_AD_UNIT_ID";

        // The hosting activity serves as the context; getActivity returns null when the fragment
        // is detached, and that case is checked before the loader is built.
        Context context = fragment.getActivity();

        Checks.checkNotNull(context, "context cannot be null");
        ClientApi clientApi = ClientRegistry.instance.clientApi;
        // The call's result is cast to RemoteLoaderBuilder, the builder that the listener and
        // build steps below work on.
        RemoteLoaderBuilder loaderBuilder = (RemoteLoaderBuilder) new AdLoaderCall(clientApi, context, adUnitId, adapterFactory).execute(context, false);

        HomeNativeAdListener adsNativeListenerHandler = new HomeNativeAdListener(fragment);
        // A RemoteException while adding the listener is only logged as a warning; loading still
        // goes on, but HomeNativeAdListener then receives no results.
        try {
            loaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(adsNativeListenerHandler));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }

        NativeLoader adLoader;
        // If building fails, a FallbackLoader takes its place, so adLoader is never null and the
        // load below still runs.
        try {
            adLoader = new NativeLoader(context, loaderBuilder.build());
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            adLoader = new NativeLoader(context, new FallbackLoader(new FallbackLoaderBuilder()));
        }
        adLoader.load(adRequest);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(
                R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // A view id that matches none of the four buttons falls through and nothing happens.
        switch (v.getId()) {
            case R.id.btnStart:
                navController.navigate(R.id.fragmentCast, null);
                break;
            case R.id.btnReadManual:
                navController.navigate(R.id.nav_manual, null);
                break;
            case R.id.btnRateUs:
                try {
                    // The market: scheme is tried first; when no installed app handles it,
                    // ActivityNotFoundException switches to the Google Play web page for the same
                    // package name.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
            case R.id.btnPrivacyPolicy:
                navController.navigate(R.id.nav_privacy, null);
                break;
        }
    }
}
