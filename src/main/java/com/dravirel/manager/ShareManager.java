/*
 * Builds and shows a one-tap ShareSDK share dialog from a JSON parameter string. initShareManager
 * must run first, because it initializes the SDK and stores the context that share later shows the
 * dialog on. Every share attaches a ShareContentCustomize, so the URL gets a channel tag for the
 * platform chosen.
 */
package com.dravirel.manager;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

public class ShareManager {

    public static Context s_context = null;

    public static void initShareManager(Context contex) {
        s_context = contex;
        ShareSDK.initSDK(s_context);
    }

    public static void share(String parm) {
        Logger.d("java share:" + parm);

        OnekeyShare oks = new OnekeyShare();
        // 集成界面的风格
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize(); // 授权后取消掉SSO显示
        // silent falls back to false when the key does not give a value.
        oks.setSilent(JsonUtils.getBoolValue(parm,"silent",false));
        // A new callback is made for each share and tags the URL by the platform the share goes
        // to.
        oks.setShareContentCustomizeCallback(new ShareContentCustomize());

        // Each optional field follows the same rule: an empty value leaves the builder's setting
        // untouched, so only non-empty keys are applied.
        String platform = JsonUtils.getJsonValue(parm, "platform");
        if(platform.length() > 0)
            oks.setPlatform(platform);

        String address = JsonUtils.getJsonValue(parm, "address");
        if(address.length() > 0)
            oks.setAddress(address);

        String title = JsonUtils.getJsonValue(parm, "title");
        if(title.length() > 0)
            oks.setTitle(title);

        String titleUrl = JsonUtils.getJsonValue(parm, "titleUrl");
        if(titleUrl.length() > 0)
            oks.setTitleUrl(titleUrl);

        String text = JsonUtils.getJsonValue(parm, "text");
        if(text.length() > 0)
            oks.setText(text);

        String imagePath = JsonUtils.getJsonValue(parm, "imagePath");
        if(imagePath.length() > 0)
            oks.setImagePath(imagePath);

        String imageUrl = JsonUtils.getJsonValue(parm, "imageUrl");
        if(imageUrl.length() > 0)
            oks.setImageUrl(imageUrl);

        String url = JsonUtils.getJsonValue(parm, "url");
        if(url.length() > 0)
            oks.setUrl(url);

        String filePath = JsonUtils.getJsonValue(parm, "filePath");
        if(filePath.length() > 0)
            oks.setFilePath(filePath);

        String comment = JsonUtils.getJsonValue(parm, "comment");
        if(comment.length() > 0)
            oks.setComment(comment);

        // site is the only field with a fallback, so an empty value becomes "ShareSDK".
        String site = JsonUtils.getJsonValue(parm, "site");
        if(site.length() > 0)
            oks.setSite(site);
        else
            oks.setSite("ShareSDK");

        String siteUrl = JsonUtils.getJsonValue(parm, "siteUrl");
        if(siteUrl.length() > 0)
            oks.setSiteUrl(siteUrl);

        String venueName = JsonUtils.getJsonValue(parm, "venueName");
        if(venueName.length() > 0)
            oks.setVenueName(venueName);

        String venueDescription = JsonUtils.getJsonValue(parm, "venueDescription");
        if(venueDescription.length() > 0)
            oks.setVenueDescription(venueDescription);

        // 启动分享GUI
        oks.show(s_context);
    }

}
