/*
 * Declares IterableEmbeddedView, a Fragment subclass that adds no members of its own.
 */
package com.galsavan.iterableapi.ui.embedded

import androidx.fragment.app.Fragment

class IterableEmbeddedView : Fragment()
