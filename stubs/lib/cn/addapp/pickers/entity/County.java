package cn.addapp.pickers.entity;

/**
 * Stand-in for AndroidPicker's address entity County (cn.addapp.pickers, not served): an entry of
 * City.counties, {"areaId": ..., "areaName": ...}.
 */
public class County {
    private String areaId;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
