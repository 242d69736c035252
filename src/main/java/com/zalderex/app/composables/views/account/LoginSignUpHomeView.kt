/*
 * Landing screen shown before the user is signed in. It clears the navigation title and puts a
 * close icon in the bar. It records an analytics screen view and lays out an image, a title, a
 * byline and two buttons in a scrollable column. Both buttons call nav.navigateToLoginSignUp with
 * a different LoginSignUpScreen value, so one destination opens in either login or sign-up mode.
 * The close icon finishes the hosting activity instead of navigating.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.account.LoginSignUpScreen
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.AnalyticsScreenView
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.service.AuthScreen

@Composable
fun LoginSignUpHomeView() {
    val nav = LocalNav.current
    val context = LocalContext.current
    // An empty title clears any title left by the previous screen; like the bar buttons, it is set
    // again on each composition.
    nav.setTitle("")
    // This replaces the navigation bar's button slot with a single close icon, which is sized and
    // tinted here rather than by the bar.
    nav.setNavBarButtons {
        FontIcon(
            icon = FontAwesomeRegularC.Icon.circleXmark,
            size = 20.dp,
            color = colorResource(R.color.defaultDark),
            modifier = Modifier
                .padding(10.dp)
                .noRippleClickable {
                    // Closes the whole hosting activity rather than popping a screen. If
                    // ().activity returns null, the tap does nothing.
                    context.activity?.finish()
                },
        )
    }
    // The screen view is tagged with AuthScreen.LoginSignUpHome, so analytics reports this landing
    // screen apart from the login and sign-up screens.
    AnalyticsScreenView(AuthScreen.LoginSignUpHome)
    // spacedBy puts standardPadding between every child, including the two spacers, and the same
    // padding also surrounds the column. Vertical scrolling keeps the buttons reachable when the
    // content is taller than the screen.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.standardPadding)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.standardPadding))
            .verticalScroll(rememberScrollState()),
    ) {
        // This spacer and the one after the byline both use weight 1f, so they take equal shares
        // of any leftover height.
        Spacer(Modifier.weight(1f))
        // The image width is fixed at 295dp, and FillWidth scales its height to keep the image's
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.login_screen_pic),
            contentDescription = stringResource(R.string.login_screen_image),
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.width(295.dp),
        )
        // The title gets standardPadding on every side on top of the column spacing, so it sits
        // farther from the image and byline than the other children sit from each other.
        Text(
            text = stringResource(R.string.auth_common_title),
            style = MaterialTheme.typography.headerStyle(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.stitchMilk),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.standardPadding))
                .fillMaxWidth(),
        )
        Text(
            text = stringResource(R.string.auth_common_byline),
            style = MaterialTheme.typography.bodyStyle(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth(),
        )
        Spacer(Modifier.weight(1f))
        // Login and sign-up go to the same destination; only the LoginSignUpScreen argument
        // decides which mode opens.
        HFEButton(
            stringResource(R.string.login_button),
            modifier = Modifier.fillMaxWidth(),
            size = HFEButtonSize.Standard,
            onClick = {
                nav.navigateToLoginSignUp(LoginSignUpScreen.Login)
            }
        )
        // The Secondary style sets sign-up apart from the login button above, while both keep the
        // same size and full width.
        HFEButton(
            stringResource(R.string.signup_button),
            modifier = Modifier.fillMaxWidth(),
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Secondary,
            onClick = {
                nav.navigateToLoginSignUp(LoginSignUpScreen.SignUp)
            }
        )
    }
}

/**
 * The preview wraps the screen in ContextsForPreview, which supplies the setup the screen reads,
 * such as LocalNav.
 */
@Preview
@Composable
fun LoginSignUpHomeViewPreview() {
    ContextsForPreview {
        LoginSignUpHomeView()
    }
}
