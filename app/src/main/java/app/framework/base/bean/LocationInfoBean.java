/*
 * Collects one location fix as plain strings, coordinates included, with no parsing or checks.
 * Only latitude, longitude, errorCode and cityCode have getters. The other fields can only be set,
 * and their values show up only through toString.
 */
package app.framework.base.bean;

public class LocationInfoBean {
    /**
     * Every field starts null and keeps whatever text it is given; a latitude such as "23.1" is
     * never turned into a number here.
     */
    private String locationType;
    private String latitude;
    private String longitude;
    private String address;
    private String province;
    private String city;
    private String cityCode;
    private String country;
    private String gpsStatus;
    private String locationTime;
    private String errorCode;
    private String errorInfo;

    public String getLatitude() {
        return latitude;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes in declaration order. latitude "23.1" prints as
        // latitude='23.1', and an unset field prints as 'null', because string concatenation turns
        // null into that text.
        return "LocationInfoBean{" +
                "locationType='" + locationType + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", country='" + country + '\'' +
                ", gpsStatus='" + gpsStatus + '\'' +
                ", locationTime='" + locationTime + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                '}';
    }
}
