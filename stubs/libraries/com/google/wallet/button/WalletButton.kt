// Stand-in for the compose wallet button: a plain button that calls onClick.
package com.google.wallet.button

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WalletButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
  Button(onClick = onClick, modifier = modifier) {
    Text("Add to wallet")
  }
}
