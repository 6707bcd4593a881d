// Stand-in for qqtheme WheelPicker's obfuscated entity a.c_2 (County): id, name, and the area id
// set with a(String) and read with d().
package cn.qqtheme.framework.a;

public class c_2 {
    private final String id;
    private final String name;
    private String areaId;

    public c_2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void a(String areaId) {
        this.areaId = areaId;
    }

    public String d() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
