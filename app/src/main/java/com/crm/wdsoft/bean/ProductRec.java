/*
 * Holds product attributes behind accessors that store and return values unchanged: strings for
 * name, color, size, brand, image and detail, doubles for price and weight, and an int stock. The
 * int kind comes only from the constructor and has no setter.
 */
package com.crm.wdsoft.bean;

public class ProductRec {
    private String name;
    private String color;
    private String size;
    private String brand;
    private String image;
    private String detail;
    /**
     * Price and weight are doubles and accept any value, including negatives; nothing here rounds
     * or checks them.
     */
    private double price;
    private double weight;
    private int stock;
    private int kind;

    public ProductRec(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setImage(String image) {
        this.image = image;
    }
    
    public String getImage() {
        return image;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
    
    public String getDetail() {
        return detail;
    }

    /**
     * The argument, named code, is stored directly as the color string; setSize does the same for
     * size.
     */
    public void setColor(String code) {
        color = code;
    }

    public String getColor() {
        return color;
    }

    public void setSize(String code) {
        this.size = code;
    }

    public String getSize() {
        return size;
    }

    public String getBrand() {
        return brand;
    }

    public double getPrice() {
        return price;
    }

    public double getWeight() {
        return weight;
    }

    public int getStock() {
        return stock;
    }
    
}
