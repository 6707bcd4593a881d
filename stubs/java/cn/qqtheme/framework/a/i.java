// Stand-in for qqtheme WheelPicker's obfuscated entity a.i (Province): id, name and its cities.
package cn.qqtheme.framework.a;

import java.util.ArrayList;
import java.util.List;

public class i {
    private final String id;
    private final String name;
    private List<b_2> cities = new ArrayList<>();

    public i(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void a(List<b_2> cities) {
        this.cities = cities == null ? new ArrayList<b_2>() : cities;
    }

    public List<b_2> getCities() {
        return cities;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
