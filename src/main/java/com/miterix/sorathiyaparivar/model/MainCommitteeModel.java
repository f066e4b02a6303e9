/*
 * Flat form of a committee entry, where each JSON object holds the designation and city name next
 * to the member's ids, name and first mobile number. This differs from the grouped
 * ByMainCommitteeModel shape. Gson fills each field from the key named in its @SerializedName, and
 * a key missing from the JSON leaves that field null.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainCommitteeModel {
    @SerializedName("parivar_id")
    @Expose
    private String parivarId;
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileno1")
    @Expose
    private String mobileno1;
    /**
     * Read from cityname, a key without an underscore unlike the others, so the annotation must
     * keep that exact spelling.
     */
    @SerializedName("cityname")
    @Expose
    private String cityname;
    @SerializedName("designation")
    @Expose
    private String designation;

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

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

}
