/*
 * Holds one business row of a getBusiness answer. Gson fills each field from the JSON key named in
 * its @SerializedName, and a key missing from the answer leaves its field null.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessModel {
    @SerializedName("businessid")
    @Expose
    private String businessid;
    @SerializedName("name")
    @Expose
    private String name;

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
