/*
 * A three-level area tree: each CitylistEntity holds CEntityX children in c, and each CEntityX
 * holds CEntity leaves in c. Every level carries an id string and a name string n. The getters
 * only expose the parsed fields; getCitylist returns the top level.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

/**
 * The area list: provinces, each with its cities, each with its districts (id, name n, children c).
 */
public class CityBean extends CBaseResponse {
    private List<CitylistEntity> citylist;

    public List<CitylistEntity> getCitylist() {
        return citylist;
    }

    public static class CitylistEntity {
        private String id;
        private String n;
        private List<CEntityX> c;

        public String getId() {
            return id;
        }

        public String getN() {
            return n;
        }

        public List<CEntityX> getC() {
            return c;
        }

        /**
         * Middle level of the tree; its own c list holds the leaf entries.
         */
        public static class CEntityX {
            private String id;
            private String n;
            private List<CEntity> c;

            public String getId() {
                return id;
            }

            public String getN() {
                return n;
            }

            public List<CEntity> getC() {
                return c;
            }

            /**
             * Leaf level: only id and n, with no child list.
             */
            public static class CEntity {
                private String id;
                private String n;

                public String getId() {
                    return id;
                }

                public String getN() {
                    return n;
                }
            }
        }
    }
}
