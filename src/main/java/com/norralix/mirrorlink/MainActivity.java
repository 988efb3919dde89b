/*
 * Sets up edge-to-edge system bars and then installs the MainScreen composed content as the
 * activity's view. The version-specific bar implementation is chosen once and cached in the shared
 * static EdgeToEdgeSupport.impl, so later activities reuse it. The content goes into the compose
 * view already under the content frame if there is one, or else into a new view whose window root
 * is first tagged with this activity as its lifecycle, view-model-store and saved-state owner.
 * onStart skips the first start and, on each later start, runs the application container's resume
 * action.
 */
package com.norralix.mirrorlink;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import activity.BarStyle;
import activity.EdgeToEdgeApi26;
import activity.EdgeToEdgeApi28;
import activity.EdgeToEdgeApi29;
import activity.EdgeToEdgeApi30;
import activity.EdgeToEdgeApi35;
import activity.EdgeToEdgeImpl;
import activity.EdgeToEdgeLegacy;
import activity.EdgeToEdgeSupport;

import callback.ResumeCallback;

import com.elmevel.mirrorlinkc.R;

import compose.ContentSupport;

import composition.ComposableContent;

import platform.ComposeContentView;

import screens.MainScreen;

import theme.DarkModeDetector;

public final class MainActivity extends ComponentActivity {
    private boolean hasStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        DarkModeDetector statusBarDarkMode = new DarkModeDetector(21);
        // The status bar gets 0 for both of its colours, while the navigation bar gets the shared
        // light and dark scrims.
        BarStyle statusBarStyle = new BarStyle(0, 0, statusBarDarkMode);
        DarkModeDetector navigationBarDarkMode = new DarkModeDetector(21);
        BarStyle navigationBarStyle = new BarStyle(EdgeToEdgeSupport.lightScrim, EdgeToEdgeSupport.darkScrim, navigationBarDarkMode);
        View decorView = getWindow().getDecorView();
        // Each detector reads the decor view's resources to decide whether its bar is dark, and
        // the result goes to setUp below.
        boolean statusBarIsDark = statusBarDarkMode.invoke(decorView.getResources());
        boolean navigationBarIsDark = navigationBarDarkMode.invoke(decorView.getResources());
        EdgeToEdgeImpl edgeToEdgeImpl = EdgeToEdgeSupport.impl;
        // The SDK chain runs only while no implementation is cached; for example, on SDK 33 it
        // skips 35 and picks EdgeToEdgeApi30.
        if (edgeToEdgeImpl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                edgeToEdgeImpl = new EdgeToEdgeApi35();
            } else if (sdk >= 30) {
                edgeToEdgeImpl = new EdgeToEdgeApi30();
            } else if (sdk >= 29) {
                edgeToEdgeImpl = new EdgeToEdgeApi29();
            } else if (sdk >= 28) {
                edgeToEdgeImpl = new EdgeToEdgeApi28();
            } else if (sdk >= 26) {
                edgeToEdgeImpl = new EdgeToEdgeApi26();
            } else {
                edgeToEdgeImpl = new EdgeToEdgeLegacy();
            }
            EdgeToEdgeSupport.impl = edgeToEdgeImpl;
        }
        edgeToEdgeImpl.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarIsDark, navigationBarIsDark);
        // The cutout mode is set on the same window right after the bar setup.
        edgeToEdgeImpl.adjustLayoutInDisplayCutoutMode(getWindow());

        // Reuse an existing compose view or attach a new one
        View existingView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeContentView composeView;
        // Only the first child of the content frame is checked; if it is already a
        // ComposeContentView, its content is replaced and the method returns without tagging
        // owners or calling setContentView.
        if (existingView instanceof ComposeContentView) {
            composeView = (ComposeContentView) existingView;
        } else {
            composeView = null;
        }
        ComposableContent content = MainScreen.content;
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeContentView newView = new ComposeContentView(this);
        newView.setParentCompositionContext(null);
        newView.setContent(content);
        View rootView = getWindow().getDecorView();
        // Each owner tag is written only when no owner is found on the root, so owners already
        // there are kept, and the tags are set before setContentView attaches the new view.
        if (ViewTreeLifecycleOwner.get(rootView) == null) {
            rootView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(rootView) == null) {
            rootView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(rootView) == null) {
            rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(newView, ContentSupport.defaultLayoutParams);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // hasStarted is false on the first onStart, so the resume action is skipped then; for
        // example, create→start skips it, while stop→start runs it.
        if (hasStarted) {
            ((MirrorLinkApplication) getApplication()).getContainer().resumeAction.run(
                    this,
                    new ResumeCallback(29),
                    false
            );
        }
        // The flag is set after the check, so the first call always skips the resume action.
        hasStarted = true;
    }
}
