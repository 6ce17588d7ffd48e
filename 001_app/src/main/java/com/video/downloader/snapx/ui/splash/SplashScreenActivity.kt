/*
 * Shows the splash layout, passes a referrer string from ReferrerUtils to its view model, and then
 * collects two view-model flows through a lifecycle-bound helper. The loading flow toggles the
 * progress indicator against its label, and the first true value on the ads flow opens the main
 * screen and closes this one.
 */
package com.video.downloader.snapx.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.main.BaseActivity
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import util.ReferrerUtils
import app.common.launchAndRepeatOnLifecycleStarted
import viewbinding.ActivitySplashScreenBinding

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity() {

    lateinit var binding: ActivitySplashScreenBinding

    private val viewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = layoutInflater.inflate(R.layout.activity_splash_screen, null, false).let {
            ActivitySplashScreenBinding.bind(it)
        }
        setContentView(binding.root)

        val referrer: String? = ReferrerUtils.getReferrer(this@SplashScreenActivity)
        viewModel.startSplash(referrer = referrer)

        launchAndRepeatOnLifecycleStarted {
            viewModel.loadingState.collectLatest { isLoading ->
                binding.loadingProgress.isVisible = isLoading
                binding.loadingLabel.isGone = isLoading.not()
            }
        }

        // Opens the main screen once the view model signals it may proceed
        launchAndRepeatOnLifecycleStarted {
            viewModel.showAdsState
                .filter { it }
                .collectLatest {
                    Intent(this@SplashScreenActivity, MainActivity::class.java).also {
                        startActivity(it)
                        // Finishing removes the splash from the back stack, so pressing back on
                        // the main screen does not return here.
                        finish()
                    }
                }
        }

    }


}
