// Stand-in for the AMap location SDK's AMapLocation: a fix (error code 0) with its place name.
package com.amap.api.location;

public class AMapLocation {

    private final double latitude;
    private final double longitude;
    private final String poiName;

    public AMapLocation(double latitude, double longitude, String poiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }
}
