/*
 * Holds the data for one package row as plain getter and setter pairs, with a nested PackageLabels
 * for optional label texts. No method checks, converts or derives a value, so each getter returns
 * what its setter last stored, or null, 0 or false if it was never set. When ZwPackageDialogView
 * loads solutions, it sets solutionId, name, subName, price, description, iconRes and index on
 * each row. When a row is checked, it reads solutionId, price, description, name and subName back
 * into the bean that is handed on with Next.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * One selectable package row shown by BroadbandOpenAdapter. Fields are plain values with no
 * checks, and price and subName keep the text exactly as received.
 */
public class PackageItem {

    /**
     * Identifier of the solution behind the row. It is copied into the chosen bean when the row is
     * checked, so a row whose id was never set passes null on.
     */
    private String solutionId;

    private String name;

    /**
     * This text is also passed on as the per-fee value of the chosen bean, so changing what it
     * holds changes that field as well.
     */
    private String subName;

    /**
     * Kept as a String with no parsing, so an empty or non-numeric value is stored and returned
     * unchanged.
     */
    private String price;

    private String description;

    private String detailUrl;

    private String remark;

    private String footer;

    private String summary;

    private String tip;

    /**
     * Nothing in this class compares or sorts by priority or sortOrder, so rows keep the order in
     * which callers add them unless other code reorders them.
     */
    private int priority;

    private int sortOrder;

    /**
     * Holds a drawable resource id rather than a position, since callers pass R.drawable values.
     */
    private int index;

    /**
     * Also a drawable resource id.
     */
    private int iconRes;

    private PackageLabels labels;

    /**
     * Optional per-row tag adapter, null unless it is set.
     */
    private TagAdapter<?> tagAdapter;

    /**
     * Defaults to false. enabled and marked also start false by Java's field defaults.
     */
    private boolean selected = false;

    /**
     * Separate from selected. Setting one flag never changes the other, so a row can be selected
     * while not enabled.
     */
    private boolean enabled;

    private boolean marked;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabels(PackageLabels labels) {
        this.labels = labels;
    }

    public void setTagAdapter(TagAdapter<?> tagAdapter) {
        this.tagAdapter = tagAdapter;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only this item's flag changes. Other items are not cleared, so keeping a single selection
     * across a list is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIndex() {
        return index;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getName() {
        return name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubName() {
        return subName;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public String getPrice() {
        return price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isMarked() {
        return marked;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSummary() {
        return summary;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * Returns the same PackageLabels instance that was passed to setLabels, so changes made
     * through it are seen by every holder of that instance.
     */
    public PackageLabels getLabels() {
        return labels;
    }

    public TagAdapter<?> getTagAdapter() {
        return tagAdapter;
    }

    public String getTip() {
        return tip;
    }

    public int getPriority() {
        return priority;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Optional label texts for a row. They stay null unless setLabels is called.
     */
    public static class PackageLabels {
        private String titleText;

        private String subtitle;

        private String footnote;

        private String hint;

        /**
         * Like the other label texts, this has no default, and callers must handle null before
         * displaying it.
         */
        private String buttonText;

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getTitleText() {
            return titleText;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getFootnote() {
            return footnote;
        }

        public void setFootnote(String footnote) {
            this.footnote = footnote;
        }
    }
}
