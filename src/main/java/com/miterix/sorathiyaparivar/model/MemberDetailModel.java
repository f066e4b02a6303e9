/*
 * Holds one family member, read from the member_details array of a ParivarDetailModel returned by
 * getMemberDetail. Gson fills each field from the JSON key in its @SerializedName and leaves the
 * field null when the key is missing.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberDetailModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("relation")
    @Expose
    private String relation;
    /**
     * Only the mobileno1 key is mapped, and Gson drops any answer keys that have no matching
     * field.
     */
    @SerializedName("mobileno1")
    @Expose
    private String mobileno1;
    /**
     * The date stays as the server's text with no parsing, so its format is whatever the answer
     * sends.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("business")
    @Expose
    private String business;
    @SerializedName("study")
    @Expose
    private String study;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMobileno1() {
        return mobileno1;
    }

    public void setMobileno1(String mobileno1) {
        this.mobileno1 = mobileno1;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getStudy() {
        return study;
    }

    public void setStudy(String study) {
        this.study = study;
    }
}
