/*
 * Shows a prompt offering to turn on biometric sign-in, hosted by an activity that wraps the view
 * in the app's Contexts providers. The view reads the current context and LocalUser. "Enable now"
 * runs biometric authorization in setup mode and, on success, sets the user's flag before
 * finishing with the "biometricResultKey" result. The "Not now" text finishes straight away
 * through the same setBoolResultAndFinish call.
 */
package com.zalderex.app.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.captionSize11
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.forms.FormButtonGroup
import com.zalderex.app.composables.views.components.forms.FormSubtitle
import com.zalderex.app.composables.views.components.forms.FormTitleBig
import com.zalderex.app.extensions.authorizeWithBiometrics
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.setBoolResultAndFinish
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.LocalUser
import java.util.Locale

/**
 * Hosts BiometricSetupView, which finishes it with its result.
 */
class BiometricSetupActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // BiometricSetupView reads LocalUser, so it is composed inside Contexts rather than
            // directly under setContent.
            Contexts {
                BiometricSetupView()
            }
        }
    }
}

@Composable
fun BiometricSetupView() {
    val localContext = LocalContext.current
    val user = LocalUser.current
    // Inset padding comes first, so the edge distance is added on top of the system bars and
    // cutouts rather than overlapping them.
    Column(
        modifier =
            Modifier
                .windowInsetsPadding(WindowInsets.safeContent)
                .padding(dimensionResource(R.dimen.distance_from_edges)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FormTitleBig(stringResource(R.string.enableBiometrics))
        FormSubtitle(stringResource(R.string.enableBiometricsInfo), modifier = Modifier.padding(top = 24.dp))
        // This spacer and the one below the image share the leftover height equally (weight 1f
        // each), so the 210 dp image sits midway between the subtitle and the buttons.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.sign_in_biometric),
            contentDescription = stringResource(R.string.enableBiometrics),
            modifier = Modifier.size(210.dp),
        )
        Spacer(Modifier.weight(1f))
        FormButtonGroup(Modifier.fillMaxWidth()) {
            HFEButton(
                title = stringResource(R.string.enableNow),
                onClick = {
                    localContext.activity?.let { activity ->
                        activity.authorizeWithBiometrics(user, isSetup = true,
                            failIfNoBiometrics = true, success = {
                                user.setFlag(true)
                                localContext.activity?.setBoolResultAndFinish("biometricResultKey", true)
                            }, failure = {})
                    }
                },
                size = HFEButtonSize.Standard,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = stringResource(R.string.notNow).uppercase(Locale.ROOT),
                color = colorResource(R.color.secondary_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.captionSize11(),
                modifier = Modifier.fillMaxWidth().padding(22.dp)
                    .noRippleClickable { localContext.activity?.setBoolResultAndFinish("biometricResultKey", true) },
            )
        }
    }
}
