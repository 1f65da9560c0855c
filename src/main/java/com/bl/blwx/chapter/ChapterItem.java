/*
 * Plain data for a three-level tree: a top-level entry with a title and a list of second-level
 * entries, each with a title and a list of third-level entries that carry only a title.
 * CityPickerDialog reads these titles to fill its wheels.
 */
package com.bl.blwx.chapter;

import java.util.List;

/**
 * One top-level entry of a three-level picker tree (province), holding its sections (cities),
 * each holding its items (districts).
 */
public class ChapterItem {

    private String title;
    /**
     * May be null or empty; CityPickerDialog then shows neither a second nor a third wheel.
     */
    private List<SectionItem> sections;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SectionItem> getSections() {
        return sections;
    }

    public void setSections(List<SectionItem> sections) {
        this.sections = sections;
    }

    /**
     * Second level (city).
     */
    public static class SectionItem {

        private String title;
        /**
         * Null or empty leaves the third wheel hidden in CityPickerDialog.
         */
        private List<KnowledgeItem> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<KnowledgeItem> getItems() {
            return items;
        }

        public void setItems(List<KnowledgeItem> items) {
            this.items = items;
        }

        /**
         * Third level (district).
         */
        public static class KnowledgeItem {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
