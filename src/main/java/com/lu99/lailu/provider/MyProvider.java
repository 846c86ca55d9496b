/*
 * Subclass of FileProvider that adds no members of its own.
 */
package com.lu99.lailu.provider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
