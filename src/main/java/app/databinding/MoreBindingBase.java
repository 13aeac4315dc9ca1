/*
 * Holds views of the more screen as public final fields set once from the constructor, after the
 * component, root and localFieldCount go to ViewDataBinding. The subclass passes eighteen views,
 * in alphabetical order by parameter name. Seven are stored: the small banner image, its ad
 * container and the five option rows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MoreBindingBase extends ViewDataBinding {

    /**
     * Named imgSmallBanner here but filled from the imgSmallBannerMore view in slot 18.
     */
    public final ImageView imgSmallBanner;
    public final LinearLayout linearAdsMore;
    public final RelativeLayout relativeContactUs;
    public final RelativeLayout relativeDisclaimer;
    public final RelativeLayout relativeRateUs;
    public final RelativeLayout relativeShare;
    public final RelativeLayout relativeTelegram;
    
    /**
     * localFieldCount is the number of observable fields ViewDataBinding tracks;
     * FragmentMoreBinding passes 0.
     */
    public MoreBindingBase(Object component, View root, int localFieldCount, ImageView imgContactUs, ImageView imgDisclaimer, ImageView imgRate, ImageView imgRightArrowContactUs, ImageView imgRightArrowDisclaimer, ImageView imgRightArrowRate, ImageView imgRightArrowShare, ImageView imgRightArrowTelegram, ImageView imgShare, ImageView imgSmallBanner, ImageView imgTelegram, LinearLayout linearAdsMore, LinearLayout linearMyAccountOptions, RelativeLayout relativeContactUs, RelativeLayout relativeDisclaimer, RelativeLayout relativeRateUs, RelativeLayout relativeShare, RelativeLayout relativeTelegram) {
        super(component, root, localFieldCount);
        this.imgSmallBanner = imgSmallBanner;
        this.linearAdsMore = linearAdsMore;
        this.relativeContactUs = relativeContactUs;
        this.relativeDisclaimer = relativeDisclaimer;
        this.relativeRateUs = relativeRateUs;
        this.relativeShare = relativeShare;
        this.relativeTelegram = relativeTelegram;

    }

}
