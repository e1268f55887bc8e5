// Stand-in for android.support.media.tv.ChannelLogoUtils (support-tv-provider 28.0.0, not served):
// writes a channel logo through the TV provider's channel-logo URI.
package android.support.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.OutputStream;

public final class ChannelLogoUtils {

    private ChannelLogoUtils() {
    }

    /** Stores the logo as PNG; false when the provider cannot take it or the logo is missing. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver().openOutputStream(TvContractCompat.buildChannelLogoUri(channelId))) {
            boolean stored = logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return stored;
        } catch (Exception e) {
            Log.i("ChannelLogoUtils", "Failed to store the logo of channel " + channelId, e);
            return false;
        }
    }
}
