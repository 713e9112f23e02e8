package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's address entity City (cn.addapp.pickers, not served): an entry of
 * Province.cities, {"areaId": ..., "areaName": ..., "counties": [County, ...]}.
 */
public class City {
    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
