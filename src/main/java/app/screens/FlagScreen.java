/*
 * Wraps the single ImageView, so a listener can hold it and set the fallback image later.
 */
package app.screens;

import android.widget.ImageView;

/**
 * A screen part that shows one flag image; DrawableFallbackListener puts the placeholder into it
 * when the flag cannot be loaded.
 */
public class FlagScreen {
    public final ImageView flagImage;

    public FlagScreen(ImageView flagImage) {
        this.flagImage = flagImage;
    }
}
