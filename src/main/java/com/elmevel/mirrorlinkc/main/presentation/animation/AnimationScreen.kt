/*
 * Builds a scrolling screen with a looping Lottie animation, a heading and two buttons that only
 * forward their taps to the caller's onCameraClick and onManualClick. An ad banner sits in the
 * Scaffold's bottom bar: it is hosted in a FrameLayout created through AndroidView and filled by
 * BannerManager. The screen keeps no state of its own beyond the scroll position and the loaded
 * animation.
 */
package com.elmevel.mirrorlinkc.main.presentation.animation

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elmevel.mirrorlinkc.R
import com.elmevel.mirrorlinkc.util.ads.BannerManager

/**
 * The activity parameter is passed only to BannerManager.loadBanner and is not otherwise used by
 * the screen.
 */
@Composable
fun AnimationScreen(
    activity: Activity,
    onCameraClick: () -> Unit,
    onManualClick: () -> Unit
) {
    // The Scaffold measures this bottom bar and reports its height through innerPadding, which the
    // content column below uses.
    Scaffold(bottomBar = {
        Column(verticalArrangement = Arrangement.Top) {
            // AndroidView hosts a plain FrameLayout from the factory, and the update block passes
            // that same FrameLayout to BannerManager after it has been created.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.inverseOnSurface),
                factory = { context ->
                    FrameLayout(context).apply {
                        // MATCH_PARENT width with WRAP_CONTENT height lets whatever the banner
                        // puts in the frame set the bottom bar's height.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                },
                update = { frameLayout ->
                    BannerManager.loadBanner(2, activity, frameLayout)
                }
            )
        }
    }) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(bottom = innerPadding.calculateBottomPadding()),  // Menambahkan padding bawah
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(350.dp),
                contentAlignment = Alignment.Center
            ) {
                // The composition loads asynchronously and is null until the raw resource is
                // parsed. The fixed 350.dp Box keeps the text and buttons from shifting while
                // nothing is drawn.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.selfie_anime)
                )
                // IterateForever restarts the animation at every end, so it plays for as long as
                // the screen is shown.
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever
                )
            }

            Spacer(modifier = Modifier.height(40.dp))


            Text(
                text = stringResource(R.string.enjoy),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 23.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 0.dp)
            )

            Spacer(modifier = Modifier.height(42.dp))


            // fillMaxWidth(0.8f) gives each button 80% of the column's width, and the column
            // centres it horizontally.
            Button(
                onClick = onCameraClick,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(50.dp)
            ) {
                Text(stringResource(R.string.instant_mirror))
            }

            Spacer(modifier = Modifier.height(16.dp))


            // The second button's layout matches the first, so only its callback and label differ.
            Button(
                onClick = onManualClick,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(50.dp)
            ) {
                Text(stringResource(R.string.manual_mirror))
            }
        }
    }
}
