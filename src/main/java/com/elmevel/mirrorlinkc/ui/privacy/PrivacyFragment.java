/*
 * Shows the privacy policy screen by inflating its layout, with no listeners or state of its own.
 */
package com.elmevel.mirrorlinkc.ui.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elmevel.mirrorlinkc.R;

public class PrivacyFragment extends Fragment {

    /**
     * The layout is inflated without attaching it, because the fragment machinery adds the
     * returned view to the container itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        Context context = container.getContext();
        return view;
    }
}
