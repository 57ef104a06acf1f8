/*
 * Product line together with its list of serials. Unlike the other beans, its setters return void
 * and cannot be chained. The setters that take a boxed number turn a null argument into 0, so the
 * primitive fields never receive null, since unboxing null throws NullPointerException. Each Spec
 * holds a serial label and a weight of its own.
 */
package com.jalnovia.app.mvp.model.bean;

import java.util.List;

/**
 * A product line: code, name, price, quantity (the goods type), sortOrder (the count), four price fields (type, level, region, scope) and its serials.
 */
public class Product {

    private String code;
    private String name;
    private String level;
    private String region;
    private String scope;
    private String type;
    /**
     * A primitive double, so an unset or null price reads 0.0 and cannot be told apart from a real
     * zero price.
     */
    private double price;
    private int quantity;
    private int sortOrder;
    /**
     * Null until setSpecs is called; the list is stored by reference, not copied.
     */
    private List<Spec> specs;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    /** null counts as 0. */
    public void setPrice(Double price) {
        // Example: setPrice(null) stores 0.0, and setPrice(12.5) unboxes to 12.5.
        this.price = price == null ? 0d : price;
    }

    public int getQuantity() {
        return quantity;
    }

    /** null counts as 0. */
    public void setQuantity(Integer quantity) {
        // Without this check, auto-unboxing a null Integer would throw NullPointerException.
        this.quantity = quantity == null ? 0 : quantity;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /** null counts as 0. */
    public void setSortOrder(Integer sortOrder) {
        // Same null rule as quantity: setSortOrder(null) stores 0, which is the same value as a
        // real count of zero.
        this.sortOrder = sortOrder == null ? 0 : sortOrder;
    }

    public List<Spec> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Spec> specs) {
        this.specs = specs;
    }

    /**
     * A serial (IMEI) of the product, with its own price when weight is not 0.
     */
    public static class Spec {

        private String label;
        /**
         * Neither the no-argument constructor nor the label constructor sets weight, so both leave
         * it at 0.0.
         */
        private double weight;

        public Spec() {
        }

        public Spec(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public double getWeight() {
            return weight;
        }

        /**
         * Takes a primitive double, so unlike the outer setters there is no null case to handle
         * here.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
