/*
 * Data holder for a contact row. rank chooses the kind of row, and the other fields are optional
 * strings that stay null until set. Setters return this for chaining.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A contact row; rank is its row kind.
 */
public class Contact {

    /**
     * Leaves rank at 0 and every string null.
     */
    public Contact() {
    }

    public Contact(int rank) {
        this.rank = rank;
    }

    /**
     * Row kind as an int; this class gives no meaning to its values and checks no range, so
     * callers decide which values they accept.
     */
    private int rank;
    private String name;
    private String phone;
    private String email;
    private String address;
    private String company;

    public int getRank() {
        return rank;
    }

    public Contact setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public String getName() {
        return name;
    }

    public Contact setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public Contact setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Contact setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public Contact setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public Contact setCompany(String company) {
        this.company = company;
        return this;
    }
}
