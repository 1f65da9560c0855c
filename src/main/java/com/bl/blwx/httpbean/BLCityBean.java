/*
 * Maps the city picker's three-level tree: each DataBean province lists ChildrenBeanX cities, and
 * each city lists ChildrenBean districts, read through getChildren at each level. Every node
 * carries only a name, and every field is read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The city picker tree. data is a JSON array of provinces, each with cities and their districts.
 */
public class BLCityBean extends BaseHttpBean {

    /**
     * This is a list rather than an object, so getData overrides with List<DataBean> and callers
     * iterate the provinces directly.
     */
    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {

            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
