/*
 * Gson maps one member entry onto this class, taking the ids, name and two mobile numbers each
 * from the JSON key in its @SerializedName. Every value is a String, and any key the payload omits
 * leaves its field null. The accessors do no conversion or checks.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ByVillageModel {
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
     * The second number may be absent; callers then get null rather than an empty string.
     */
    @SerializedName("mobileno2")
    @Expose
    private String mobileno2;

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

    public String getMobileno2() {
        return mobileno2;
    }

    public void setMobileno2(String mobileno2) {
        this.mobileno2 = mobileno2;
    }

}
