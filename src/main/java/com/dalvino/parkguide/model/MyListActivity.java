/*
 * A saved place entry: only id goes to JSON, while activity is the resolved object filled in later
 * and skipped by Jackson. Two entries are equal when their ids match.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyListActivity implements Serializable {
    
    public String id = "";

    @JsonIgnore
    public HFEActivity activity = null;

    public MyListActivity() {
    }

    public MyListActivity(String id, HFEActivity act) {
        this.id = id;
        this.activity = act;
    }

    public boolean equals(Object o) {
        return o instanceof MyListActivity && ((MyListActivity)o).id.equals(id);
    }

    @JsonIgnore
    public HFEActivity getActivity() {
        return activity;
    }

    public String getId() {
        return id;
    }

    @JsonIgnore
    public void setActivity(HFEActivity activity) {
        this.activity = activity;
    }
}
