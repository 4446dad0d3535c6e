/*
 * Empty class whose only content is the data binding BindingBuildInfo annotation.
 */
package com.obraria.mobile;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class KeepMarker {
}
