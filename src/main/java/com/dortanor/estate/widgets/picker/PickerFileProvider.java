package com.dortanor.estate.widgets.picker;

import android.support.v4.content.FileProvider;

/**
 * 选择器所用FileProvider
 */
public class PickerFileProvider extends FileProvider {
}
