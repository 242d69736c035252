/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.dalvino.parkguide.model;

public final class ToastMessageKt {}
