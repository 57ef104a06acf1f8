/*
 * Display holder for a product in a list. Every field, price and stock included, is a String, so
 * values are kept exactly as given, with no parsing or formatting. Setters return this for
 * chaining.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A product shown in a list: title, image, price and stock.
 */
public class ProductBean {

    private String title;
    private String image;
    /**
     * Text, not a number; any arithmetic on it needs the caller to parse it and to cope with null
     * or non-numeric text.
     */
    private String price;
    private String stock;

    public String getTitle() {
        return title;
    }

    public ProductBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public ProductBean setImage(String image) {
        this.image = image;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public ProductBean setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getStock() {
        return stock;
    }

    public ProductBean setStock(String stock) {
        this.stock = stock;
        return this;
    }
}
