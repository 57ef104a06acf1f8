/*
 * Tree node: a Department may hold a list of child Departments, so a whole hierarchy hangs from
 * one root object. level and leaf are stored values and are not worked out from children, so
 * whoever builds or edits a tree must keep them consistent with the child lists. Setters return
 * this for chaining.
 */
package com.jalnovia.app.mvp.model.bean;

import java.util.List;

/**
 * A tree node with its children.
 */
public class Department {

    private String code;
    private String name;
    private String owner;
    private String region;
    private String scope;
    private String type;
    /**
     * Depth as the caller stores it; nothing here derives it from the node's position in the tree.
     */
    private int level;
    /**
     * Stored independently of children, so a node can report leaf true while still holding
     * children, unless callers keep the two in step.
     */
    private boolean leaf;
    /**
     * Null until setChildren is called, so a recursive walk must check for null before it
     * iterates.
     */
    private List<Department> children;

    public String getCode() {
        return code;
    }

    public Department setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public Department setName(String name) {
        this.name = name;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public Department setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public Department setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public Department setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getType() {
        return type;
    }

    public Department setType(String type) {
        this.type = type;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public Department setLevel(int level) {
        this.level = level;
        return this;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public Department setLeaf(boolean leaf) {
        this.leaf = leaf;
        return this;
    }

    public List<Department> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through this node and
     * through getChildren.
     */
    public Department setChildren(List<Department> children) {
        this.children = children;
        return this;
    }
}
