/*
 * Pairs one identifier string with a list of phone numbers; the setter stores the list reference
 * it is given and the getter returns that same reference.
 */
package com.evledex.dzfs.entity;

import java.util.List;

public class IemiData {
    private String iemi;
    private List<String> phones;

    public String getIemi() {
        return iemi;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setIemi(String iemi) {
        this.iemi = iemi;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }
}
