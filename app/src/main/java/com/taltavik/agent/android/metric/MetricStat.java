/*
 * Takes a metric's name at construction and its other figures through setters, then writes all
 * eight as a JSON array: name, scope, count, total, exclusive, min, max and sum of squares.
 * Numeric fields start at 0 and the scope at "" until set, and each setter overwrites the value
 * outright.
 */
package com.taltavik.agent.android.metric;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import com.taltavik.agent.android.harvest.type.HarvestData;

/** A timing metric: how often it happened and its total, exclusive, min and max times. */
public class MetricStat extends HarvestData {
    private final String name;
    /**
     * setScope(null) is still written as "" by optional, so position 1 is always a string.
     */
    private String scope = "";
    private long count;
    private double total;
    private double exclusive;
    private double min;
    private double max;
    private double sumOfSquares;

    public MetricStat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setExclusive(double exclusive) {
        this.exclusive = exclusive;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setSumOfSquares(double sumOfSquares) {
        this.sumOfSquares = sumOfSquares;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray ret = new JsonArray();
        ret.add(new JsonPrimitive(optional(name)));
        ret.add(new JsonPrimitive(optional(scope)));
        // count is a JSON integer and the rest are JSON numbers, e.g. count 3 and total 1.5 write
        // 3,1.5.
        ret.add(new JsonPrimitive(count));
        ret.add(new JsonPrimitive(total));
        ret.add(new JsonPrimitive(exclusive));
        ret.add(new JsonPrimitive(min));
        ret.add(new JsonPrimitive(max));
        ret.add(new JsonPrimitive(sumOfSquares));
        return ret;
    }
}
