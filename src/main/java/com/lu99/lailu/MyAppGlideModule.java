package com.lu99.lailu;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp in this class's package
 * (com.lu99.lailu.GlideApp, which the screens import), so it must stay in this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * No manifest-declared Glide modules are used.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
