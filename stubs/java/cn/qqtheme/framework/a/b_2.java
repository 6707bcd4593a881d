// Stand-in for qqtheme WheelPicker's obfuscated entity a.b_2 (City): id, name and its counties.
package cn.qqtheme.framework.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final String id;
    private final String name;
    private List<c_2> counties = new ArrayList<>();

    public b_2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void a(List<c_2> counties) {
        this.counties = counties == null ? new ArrayList<c_2>() : counties;
    }

    public List<c_2> getCounties() {
        return counties;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
