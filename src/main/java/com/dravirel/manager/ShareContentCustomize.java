/*
 * Appends a channel query parameter to the URL being shared, chosen by the numeric platform id,
 * and leaves shares without a URL unchanged. StartShare stores its argument in the static
 * shareString.
 */
package com.dravirel.manager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareContentCustomize implements ShareContentCustomizeCallback {

    private static String shareString = "";

    public static void StartShare(String param) {
        shareString = param;
    }

    // Tags the shared URL with a channel name chosen by platform id
    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String urlString = paramsToShare.getUrl();
        // A share without a url keeps none.
        if (urlString == null)
            return;
        // Ids 1 and 2 add sina, 3 and 7 add qq, 4 to 6 add wx, and any other id leaves the URL
        // unchanged. The suffix starts with "&", so the URL is expected to have a query already;
        // for example, a URL ending in ?id=9 shared on id 4 ends in ?id=9&channel=wx.
        switch (platform.getId()) {
            case 1: {
                paramsToShare.setUrl(urlString + "&channel=sina");
                break;
            }

            case 2: {
                paramsToShare.setUrl(urlString + "&channel=sina");
                break;
            }

            case 3: {
                paramsToShare.setUrl(urlString + "&channel=qq");
                break;
            }

            case 4: {
                paramsToShare.setUrl(urlString + "&channel=wx");
                break;
            }

            case 5: {
                paramsToShare.setUrl(urlString + "&channel=wx");
                break;
            }

            case 6: {
                paramsToShare.setUrl(urlString + "&channel=wx");
                break;
            }

            case 7: {
                paramsToShare.setUrl(urlString + "&channel=qq");
                break;
            }

        }
    }

}
