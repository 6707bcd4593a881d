/*
 * Holds a server reply carrying a result code and a list of car categories. Each category has an
 * id, a name, a label and its own child categories, so together they form a tree.
 */
package com.dorvolio.car.actor.item;

import com.ralletor.model.entitys.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CarListResponse2 extends BaseResponse {

    private int code;
    private List<CarCategory> dataList;

    public int getCode() {
        return code;
    }

    public List<CarCategory> getDataList() {
        return dataList;
    }

    public static class CarCategory implements Serializable {
        private String id;
        private String name;
        private String label;

        /**
         * Same type as the parent, so categories can nest to any depth.
         */
        private List<CarCategory> children;
        public void setName(String name) {
            this.name = name;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }

        public List<CarCategory> getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
