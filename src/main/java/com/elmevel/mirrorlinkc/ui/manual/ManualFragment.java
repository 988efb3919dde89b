/*
 * Shows the manual layout with an adaptive banner ad sized to the screen width. onViewCreated
 * reads the consent flag, adds a new BannerView to bannerContainer and builds the request. It then
 * derives the banner height from the width in dp and the screen height, and loads the banner. When
 * no context or screen metrics are available, BannerSize.FALLBACK is used instead of a computed
 * size.
 */
package com.elmevel.mirrorlinkc.ui.manual;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.elmevel.mirrorlinkc.R;

import ads.AdLoadRequest;
import ads.BannerSize;
import ads.BannerView;

public class ManualFragment extends Fragment {
    public FrameLayout bannerContainer;
    public BannerView adView;
    public boolean isYes;

    @SuppressLint("MissingPermission")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        isYes = requireContext().getSharedPreferences("EuConsent", Context.MODE_PRIVATE).getBoolean("isyes", true);
        bannerContainer = view.findViewById(R.id.bannerContainer);
        adView = new BannerView(getContext());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerContainer.addView(adView);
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

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // This is the width in dp; for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        Context context = getContext();

        BannerSize adSize;
        if (context == null) {
            adSize =  BannerSize.FALLBACK;
        } else {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }
            Resources resources = context.getResources();
            // A value of -1 marks that no screen height could be read, and it leads to the
            // fallback size below.
            int screenHeightDp = -1;
            if (resources != null) {
                DisplayMetrics mets = resources.getDisplayMetrics();
                if (mets != null && resources.getConfiguration() != null)
                    screenHeightDp = Math.round(mets.heightPixels / mets.density);
            }
            if (screenHeightDp == -1) {
                adSize =  BannerSize.FALLBACK;
            } else {
                // The cap is 15% of the screen height, at most 90: a 640 dp tall screen gives
                // min(90, 96) = 90, and a 360 dp tall landscape screen gives 54.
                int orientationAdaptiveHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
                int unclampedHeight;
                // Heights follow width bands: the widest scale at 90 per 728, the middle band at
                // 60 per 468 and the narrowest at 50 per 320, with fixed heights of 81 and 68
                // between the bands.
                if (adWidth > 655) {
                    unclampedHeight = Math.round(90f * (adWidth / 728f));
                } else if (adWidth > 632) {
                    unclampedHeight = 81;
                } else if (adWidth > 526) {
                    unclampedHeight = Math.round(60f * (adWidth / 468f));
                } else if (adWidth > 432) {
                    unclampedHeight = 68;
                } else {
                    unclampedHeight = Math.round(50f * (adWidth / 320f));
                }
                // The band height is capped by the screen limit and never drops below 50. A 360 dp
                // portrait width gives round(50*360/320) = 56 and min(56, 90) = 56, so the size is
                // 360x56; at 740 dp wide and 360 dp tall, 91 is capped to 54.
                int clampedHeight = Math.max(Math.min(unclampedHeight, orientationAdaptiveHeight), 50);
                adSize = new BannerSize(adWidth, clampedHeight);
            }
        }

        // isAdaptive is set on whichever size was chosen, the fallback included, before it reaches
        // the view.
        adSize.isAdaptive = true;
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // The load runs last, once the view is in its container and has its unit id, size and
        // request.
        adView.load(adRequest);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_manual, container, false);
        return view;
    }
}
