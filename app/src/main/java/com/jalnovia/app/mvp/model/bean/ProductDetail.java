/*
 * Mutable holder for a product or package and what its detail view can show. It has scalar text
 * fields, a selection flag and seven lists built from three nested row types. Option and SubItem
 * each nest lists of their own type, and Node holds child Nodes, so any of these lists can
 * describe a tree of any depth. Every setter, at both levels, stores its value and returns this
 * for chaining. Nothing is validated, copied or defaulted: strings and lists stay null until set,
 * ints read 0 and booleans read false.
 */
package com.jalnovia.app.mvp.model.bean;

import java.util.List;

/**
 * A product or package with its detail rows (options, sub-items, node groups).
 */
public class ProductDetail {

    /**
     * unit, name and detail differ from the other fields only in where they are declared; they are
     * stored and returned the same way.
     */
    private String unit;
    private String name;
    private String detail;

    public String getUnit() {
        return unit;
    }

    public ProductDetail setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public String getName() {
        return name;
    }

    public ProductDetail setName(String name) {
        this.name = name;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public ProductDetail setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * All the scalar values here, including count, price, percent, total and the time fields, are
     * Strings. The class parses none of them, so numeric or date handling falls to whoever reads
     * them, and any of them may be null.
     */
    private String alias;
    private String author;
    private String category;
    private String code;
    private String color;
    /**
     * count is text: a caller that adds counts together must parse each one and handle null or
     * non-numeric values, for example by treating null as 0 only if that suits its own rules.
     */
    private String count;
    /**
     * No format is enforced for the time fields; whatever string is set is returned unchanged by
     * its getter.
     */
    private String createTime;
    private String description;
    private String endTime;
    private String extra;
    private String iconUrl;
    private String imageUrl;
    private String itemId;
    private String link;
    private String note;
    private String percent;
    private String price;
    private String remark;
    private String sign;
    private String startTime;
    private String status;
    private String subtitle;
    private String summary;
    private String tag;
    private String title;
    private String total;
    private String type;
    private String updateTime;
    /**
     * Primitive, so a freshly built object reads as not selected; the accessor is isSelected.
     */
    private boolean selected;
    /**
     * details, images, options and tags all hold Option rows, extraItems and subItems hold SubItem
     * rows, and groups holds Node rows. Rows of the same type are told apart only by which list
     * they sit in.
     */
    private List<Option> details;
    private List<SubItem> extraItems;
    /**
     * groups is the only list of Node, the type that carries level and active.
     */
    private List<Node> groups;
    private List<Option> images;
    private List<Option> options;
    private List<SubItem> subItems;
    private List<Option> tags;

    /**
     * Getters here return the field as stored, null when it was never set; none of them
     * substitutes a default.
     */
    public String getAlias() {
        return alias;
    }

    public ProductDetail setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public ProductDetail setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public ProductDetail setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ProductDetail setCode(String code) {
        this.code = code;
        return this;
    }

    public String getColor() {
        return color;
    }

    public ProductDetail setColor(String color) {
        this.color = color;
        return this;
    }

    public String getCount() {
        return count;
    }

    public ProductDetail setCount(String count) {
        this.count = count;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ProductDetail setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ProductDetail setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public ProductDetail setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public ProductDetail setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ProductDetail setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ProductDetail setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public ProductDetail setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ProductDetail setLink(String link) {
        this.link = link;
        return this;
    }

    public String getNote() {
        return note;
    }

    public ProductDetail setNote(String note) {
        this.note = note;
        return this;
    }

    public String getPercent() {
        return percent;
    }

    public ProductDetail setPercent(String percent) {
        this.percent = percent;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public ProductDetail setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ProductDetail setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public ProductDetail setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public ProductDetail setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ProductDetail setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ProductDetail setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public ProductDetail setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public ProductDetail setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ProductDetail setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTotal() {
        return total;
    }

    public ProductDetail setTotal(String total) {
        this.total = total;
        return this;
    }

    public String getType() {
        return type;
    }

    public ProductDetail setType(String type) {
        this.type = type;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public ProductDetail setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object's flag; the active, enabled or expanded state of nested rows is
     * kept separately and stays as it was.
     */
    public ProductDetail setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public List<Option> getDetails() {
        return details;
    }

    /**
     * The list is stored by reference: edits the caller makes to it afterwards show through
     * getDetails, and getDetails hands out that same list for anyone to change. The same holds for
     * every list setter in this class.
     */
    public ProductDetail setDetails(List<Option> details) {
        this.details = details;
        return this;
    }

    public List<SubItem> getExtraItems() {
        return extraItems;
    }

    public ProductDetail setExtraItems(List<SubItem> extraItems) {
        this.extraItems = extraItems;
        return this;
    }

    public List<Node> getGroups() {
        return groups;
    }

    public ProductDetail setGroups(List<Node> groups) {
        this.groups = groups;
        return this;
    }

    public List<Option> getImages() {
        return images;
    }

    public ProductDetail setImages(List<Option> images) {
        this.images = images;
        return this;
    }

    public List<Option> getOptions() {
        return options;
    }

    public ProductDetail setOptions(List<Option> options) {
        this.options = options;
        return this;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }

    public ProductDetail setSubItems(List<SubItem> subItems) {
        this.subItems = subItems;
        return this;
    }

    public List<Option> getTags() {
        return tags;
    }

    public ProductDetail setTags(List<Option> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * A node of a tree of entries.
     */
    public static class Node {

        /**
         * Node keeps code, name, label and value next to routing text such as path, route and url;
         * all of them are free text and none is checked.
         */
        private String code;
        private String name;
        private String label;
        private String value;
        private String desc;
        private String extra;
        private String group;
        private String hint;
        private String icon;
        private String key;
        private String kind;
        private String mark;
        private String path;
        private String route;
        /**
         * sort is a String, so if nodes are ordered by comparing these strings, "10" comes before
         * "9"; numeric order needs the caller to parse them.
         */
        private String sort;
        private String url;
        /**
         * Stored as given and not worked out from how deep the node sits under other nodes'
         * children; whoever builds the tree must set it.
         */
        private int level;
        private boolean active;
        /**
         * Child nodes of the same type; null until set, so a recursive walk must check for null
         * before it iterates.
         */
        private List<Node> children;

        public String getCode() {
            return code;
        }

        public Node setCode(String code) {
            this.code = code;
            return this;
        }

        public String getName() {
            return name;
        }

        public Node setName(String name) {
            this.name = name;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public Node setLabel(String label) {
            this.label = label;
            return this;
        }

        public String getValue() {
            return value;
        }

        public Node setValue(String value) {
            this.value = value;
            return this;
        }

        public String getDesc() {
            return desc;
        }

        public Node setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public String getExtra() {
            return extra;
        }

        public Node setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public String getGroup() {
            return group;
        }

        public Node setGroup(String group) {
            this.group = group;
            return this;
        }

        public String getHint() {
            return hint;
        }

        public Node setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public Node setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Node setKey(String key) {
            this.key = key;
            return this;
        }

        public String getKind() {
            return kind;
        }

        public Node setKind(String kind) {
            this.kind = kind;
            return this;
        }

        public String getMark() {
            return mark;
        }

        public Node setMark(String mark) {
            this.mark = mark;
            return this;
        }

        public String getPath() {
            return path;
        }

        public Node setPath(String path) {
            this.path = path;
            return this;
        }

        public String getRoute() {
            return route;
        }

        public Node setRoute(String route) {
            this.route = route;
            return this;
        }

        public String getSort() {
            return sort;
        }

        public Node setSort(String sort) {
            this.sort = sort;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Node setUrl(String url) {
            this.url = url;
            return this;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Any int is accepted, including negative values.
         */
        public Node setLevel(int level) {
            this.level = level;
            return this;
        }

        public boolean isActive() {
            return active;
        }

        public Node setActive(boolean active) {
            this.active = active;
            return this;
        }

        public List<Node> getChildren() {
            return children;
        }

        /**
         * The list is stored as passed, so callers must keep the tree acyclic: a node that appears
         * among its own descendants would make a recursive walk recurse without end.
         */
        public Node setChildren(List<Node> children) {
            this.children = children;
            return this;
        }
    }

    /**
     * An option row.
     */
    public static class Option {

        /**
         * Option pairs label and value with extra display text; every String here defaults to
         * null.
         */
        private String label;
        private String value;
        private String text;
        private String hint;
        private String unit;
        private String badge;
        private String color;
        private String icon;
        private String image;
        private String note;
        private String sign;
        /**
         * rank defaults to 0, so an Option that was never ranked cannot be told apart from one
         * given rank 0.
         */
        private int rank;
        /**
         * Defaults to false, so a new Option reads as disabled until setEnabled(true) is called.
         */
        private boolean enabled;
        /**
         * Options nest to any depth through children; null until set.
         */
        private List<Option> children;

        public String getLabel() {
            return label;
        }

        public Option setLabel(String label) {
            this.label = label;
            return this;
        }

        public String getValue() {
            return value;
        }

        public Option setValue(String value) {
            this.value = value;
            return this;
        }

        public String getText() {
            return text;
        }

        public Option setText(String text) {
            this.text = text;
            return this;
        }

        public String getHint() {
            return hint;
        }

        public Option setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public String getUnit() {
            return unit;
        }

        public Option setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public String getBadge() {
            return badge;
        }

        public Option setBadge(String badge) {
            this.badge = badge;
            return this;
        }

        public String getColor() {
            return color;
        }

        public Option setColor(String color) {
            this.color = color;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public Option setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String getImage() {
            return image;
        }

        public Option setImage(String image) {
            this.image = image;
            return this;
        }

        public String getNote() {
            return note;
        }

        public Option setNote(String note) {
            this.note = note;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public Option setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public Option setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Returns this, so it can end a chain: new Option().setLabel("A").setEnabled(true) yields
         * an enabled option labelled A.
         */
        public Option setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public List<Option> getChildren() {
            return children;
        }

        public Option setChildren(List<Option> children) {
            this.children = children;
            return this;
        }
    }

    /**
     * A sub-item row, with its children and siblings.
     */
    public static class SubItem {

        /**
         * SubItem has the widest set of text fields of the nested types; each is stored
         * independently, with no validation and no link between related ones such as text and
         * detail.
         */
        private String code;
        private String key;
        private String label;
        private String value;
        private String text;
        private String title;
        private String subtitle;
        private String hint;
        private String detail;
        private String note;
        private String remark;
        private String tag;
        private String badge;
        private String color;
        private String tint;
        private String icon;
        private String image;
        private String link;
        private String path;
        private String url;
        private String sign;
        private String extra;
        /**
         * Defaults to 0, so an item that was never given a position cannot be told apart from one
         * set to 0.
         */
        private int position;
        /**
         * expanded and visible both default to false, so a new SubItem reads as not expanded and
         * not visible until the setters turn them on.
         */
        private boolean expanded;
        private boolean visible;
        /**
         * children holds rows one level down. siblings is a second list of the same type that this
         * class never links back to this item, so keeping the two lists consistent is up to the
         * caller.
         */
        private List<SubItem> children;
        private List<SubItem> siblings;

        public String getCode() {
            return code;
        }

        public SubItem setCode(String code) {
            this.code = code;
            return this;
        }

        public String getKey() {
            return key;
        }

        public SubItem setKey(String key) {
            this.key = key;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public SubItem setLabel(String label) {
            this.label = label;
            return this;
        }

        public String getValue() {
            return value;
        }

        public SubItem setValue(String value) {
            this.value = value;
            return this;
        }

        public String getText() {
            return text;
        }

        public SubItem setText(String text) {
            this.text = text;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public SubItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public SubItem setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public String getHint() {
            return hint;
        }

        public SubItem setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public String getDetail() {
            return detail;
        }

        public SubItem setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public String getNote() {
            return note;
        }

        public SubItem setNote(String note) {
            this.note = note;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public SubItem setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public SubItem setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getBadge() {
            return badge;
        }

        public SubItem setBadge(String badge) {
            this.badge = badge;
            return this;
        }

        public String getColor() {
            return color;
        }

        public SubItem setColor(String color) {
            this.color = color;
            return this;
        }

        public String getTint() {
            return tint;
        }

        public SubItem setTint(String tint) {
            this.tint = tint;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public SubItem setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String getImage() {
            return image;
        }

        public SubItem setImage(String image) {
            this.image = image;
            return this;
        }

        public String getLink() {
            return link;
        }

        public SubItem setLink(String link) {
            this.link = link;
            return this;
        }

        public String getPath() {
            return path;
        }

        public SubItem setPath(String path) {
            this.path = path;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public SubItem setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public SubItem setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public String getExtra() {
            return extra;
        }

        public SubItem setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public int getPosition() {
            return position;
        }

        /**
         * No range check: negative or out-of-range positions are stored as given.
         */
        public SubItem setPosition(int position) {
            this.position = position;
            return this;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public SubItem setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public boolean isVisible() {
            return visible;
        }

        public SubItem setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public List<SubItem> getChildren() {
            return children;
        }

        public SubItem setChildren(List<SubItem> children) {
            this.children = children;
            return this;
        }

        public List<SubItem> getSiblings() {
            return siblings;
        }

        /**
         * Stored by reference, so if several SubItems share one siblings list, a change made
         * through any of them shows in all of them.
         */
        public SubItem setSiblings(List<SubItem> siblings) {
            this.siblings = siblings;
            return this;
        }
    }
}
