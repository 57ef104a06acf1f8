/*
 * Mutable holder of an account name and an int balance. Each setter returns this, so calls can be
 * chained, and a balance that was never set reads as 0.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * An account and its balance.
 */
public class Account {

    private String account;
    private int balance;

    public String getAccount() {
        return account;
    }

    public Account setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getBalance() {
        return balance;
    }

    public Account setBalance(int balance) {
        this.balance = balance;
        return this;
    }
}
