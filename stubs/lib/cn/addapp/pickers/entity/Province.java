package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's address entity Province (cn.addapp.pickers, not served). Gson
 * fills it from the app's assets/addresses.txt, whose entries have the library's shape:
 * {"areaId": ..., "areaName": ..., "cities": [City, ...]}.
 */
public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
