/*
 * Shows the device's build details and offers two buttons: one opens the system cast settings and
 * one navigates to the manual screen, with a full-screen ad shown in front of a click when one is
 * set. onViewCreated builds the ad request from the stored consent flag, starts the interstitial
 * load, wires both buttons to this fragment and fills the info text. onClick stores the clicked id
 * in selectedId, then either shows interstitialAd or, when it is null, runs handleClick at once.
 * onCreateView runs first and sets context, which handleClick later uses for its Toast.
 */
package com.elmevel.mirrorlinkc.ui.connection;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elmevel.mirrorlinkc.R;

import ads.AdLoadRequest;

import adcallback.ConnectionAdLoadCallback;

import interstitial.FullScreenAd;

public class ConnectionFragment extends Fragment implements View.OnClickListener {
    public Context context;
    public Button castButton;
    public Button infoButton;
    public TextView infoText;
    public NavController navController;
    public FullScreenAd interstitialAd;
    /**
     * Id of the most recently clicked view, 0 until the first click; onClick stores it before
     * deciding whether to show the ad.
     */
    public int selectedId = 0;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The "isyes" flag defaults to true when it was never stored, which gives a plain request;
        // only a stored false adds the "npa" = "1" extra below.
        boolean isYes = requireContext().getSharedPreferences("EuConsent", Context.MODE_PRIVATE).getBoolean("isyes", true);
        navController = Navigation.findNavController(view);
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
        // The load starts once per view creation and the callback receives this fragment; while
        // interstitialAd is null, clicks go straight to handleClick.
        FullScreenAd.load(getActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new ConnectionAdLoadCallback(this));
        castButton = view.findViewById(R.id.btnCast);
        infoButton = view.findViewById(R.id.btnInfo);
        infoText = view.findViewById(R.id.txtInfo);
        castButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);

        // The eight %s slots take the eight Build values in order; %s also accepts the int
        // SDK_INT, so 33 prints as "33".
        String deviceInfo = "Your Device Information:" + "\nManufacturer: %s" + "\nBrand: %s" + "\nModel: %s" + "\nDevice ID: %s" + "\nSdk: %s" + "\nVersion Code: %s" + "\nType: %s" + "\nHost: %s" + "\n";
        infoText.setText(String.format(deviceInfo,
                Build.MANUFACTURER,
                Build.BRAND,
                Build.MODEL,
                Build.ID,
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                Build.TYPE,
                Build.HOST
        ));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_cast, container, false);
        context = container.getContext();
        return view;
    }

    @Override
    public final void onClick(View v) {
        selectedId = v.getId();

        if (interstitialAd != null) {
            // This branch does not run handleClick itself: only the ad is shown, and selectedId
            // still holds the clicked id.
            interstitialAd.show(getActivity());
        } else {
            handleClick(selectedId);
        }
    }

    public final void handleClick(int id) {
        // Ids other than the two buttons match no case and do nothing.
        switch (id) {
            case R.id.btnCast:
                try {
                    // Any exception from starting the activity, for example when no activity
                    // handles the cast settings action, ends in a long Toast with its message
                    // instead of a crash.
                    startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(context, "Something went wrong: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnInfo:
                navController.navigate(R.id.nav_manual, null);
                break;
        }
    }
}
