/*
 * Holds one located place as four strings that the constructor stores and the getters return
 * unchanged; the fields are public as well, so any caller can overwrite them after construction.
 */
package com.qianfanyun.base.entity;

/** A position found: its city, address and coordinates (as text). */
public class LocationResultEntity {
    public String city;
    public String address;
    public String longitude;
    public String latitude;

    public LocationResultEntity(String city, String address, String longitude, String latitude) {
        this.city = city;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
