/*
 * Describes one committee member as parsed by Gson: the ids, name, first mobile number and
 * designation each come from the JSON key in its @SerializedName. Instances sit in the data list
 * of ByMainCommitteeModel, so one payload yields designation groups that hold these rows.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ByMainCommitteeDataModel {
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("parivar_id")
    @Expose
    private String parivarId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileno1")
    @Expose
    private String mobileno1;
    /**
     * Each row carries its own designation as well, so it can differ from its group's value;
     * nothing here ties the two.
     */
    @SerializedName("designation")
    @Expose
    private String designation;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getParivarId() {
        return parivarId;
    }

    public void setParivarId(String parivarId) {
        this.parivarId = parivarId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileno1() {
        return mobileno1;
    }

    public void setMobileno1(String mobileno1) {
        this.mobileno1 = mobileno1;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

}
