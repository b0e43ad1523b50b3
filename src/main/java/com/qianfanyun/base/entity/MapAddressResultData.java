package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * A place picked on a map: its coordinates and name.
 */
public class MapAddressResultData implements Serializable {
    /**
     * Both coordinates are held as text, and nothing here parses or checks them.
     */
    public String latitude;
    public String lontitude;
    public String poi_name;
}
