/*
 * Groups committee rows under one designation: Gson fills designation and the data list of
 * ByMainCommitteeDataModel from the JSON object.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ByMainCommitteeModel {
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Stays null, not empty, when the JSON has no data key, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<ByMainCommitteeDataModel> data = null;

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public List<ByMainCommitteeDataModel> getData() {
        return data;
    }

    public void setData(List<ByMainCommitteeDataModel> data) {
        this.data = data;
    }
}
