/*
 * Serves only as a container for the static nested SectionItem, which pairs a title and a subtitle
 * with an int kind fixed at construction.
 */
package com.crm.wdsoft.bean;

public class SectionRec {
    /**
     * Because it is static, it can be created with new SectionRec.SectionItem(kind) without a
     * SectionRec instance.
     */
    public static class SectionItem {
        private String title;
        private String subtitle;
        private int kind;

        public SectionItem(int kind) {
            this.kind = kind;
        }

        public int getKind() {
            return kind;
        }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
    }
}
