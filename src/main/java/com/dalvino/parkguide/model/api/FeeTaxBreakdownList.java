/*
 * Holds one fee or tax entry: a name, a type, the current cost as a number and as display text,
 * the earlier cost in the same two forms, and flags for removal and revision. ShoppingCart keeps a
 * list of these entries. Every field is nullable and is set only through the setters.
 */
package com.dalvino.parkguide.model.api;

public final class FeeTaxBreakdownList {
    /**
     * The current cost is a Double, while oldCost is an Integer, so an earlier cost cannot carry a
     * fractional part.
     */
    private Double cost;
    private String displayCost;
    private Boolean isRemoved;
    private Boolean isRevisedFees;
    private String name;
    private Integer oldCost;
    private String oldDisplayCost;
    private String type;

    public final Double getCost() {
        return this.cost;
    }

    public final String getDisplayCost() {
        return this.displayCost;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getOldCost() {
        return this.oldCost;
    }

    public final String getOldDisplayCost() {
        return this.oldDisplayCost;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Boxed flag that is null when unset, so callers must check it before using it as a condition.
     */
    public final Boolean isRemoved() {
        return this.isRemoved;
    }

    public final Boolean isRevisedFees() {
        return this.isRevisedFees;
    }

    public final void setCost(Double cost) {
        this.cost = cost;
    }

    public final void setDisplayCost(String displayCost) {
        this.displayCost = displayCost;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOldCost(Integer oldCost) {
        this.oldCost = oldCost;
    }

    public final void setOldDisplayCost(String oldDisplayCost) {
        this.oldDisplayCost = oldDisplayCost;
    }

    /**
     * Writes isRemoved; like setRevisedFees, the setter name drops the "is" prefix.
     */
    public final void setRemoved(Boolean removed) {
        this.isRemoved = removed;
    }

    public final void setRevisedFees(Boolean revisedFees) {
        this.isRevisedFees = revisedFees;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
