/*
 * Turns each location fix from the Baidu location library into a JSON string and hands it to
 * ACLocationManager.LocationFinish.
 */
package com.dravirel.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dravirel.platform.utils.Logger;

import org.json.JSONObject;

public class LocationListener_bd implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Receive Location
        JSONObject json = new JSONObject();
        try {
            json.put("time", location.getTime());
            json.put("code", location.getLocType());
            json.put("latitude", location.getLatitude());
            json.put("lontitude", location.getLongitude());
            json.put("radius", location.getRadius());
            // result is 0 for GPS, network or offline fixes and -1 for any other type. A failure
            // while filling the object is swallowed, and the partial JSON is still sent.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)
                json.put("result", 0);
            else
                json.put("result", -1);
        } catch (Exception e) {
        }

        String location_str = json.toString();
        Logger.d("BaiduLocationApiDem:" + location_str);
        ACLocationManager.LocationFinish(location_str);
    }

}
