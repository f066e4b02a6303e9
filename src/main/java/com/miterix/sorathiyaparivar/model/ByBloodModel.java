/*
 * Holds one member record parsed from JSON by Gson: each @SerializedName maps a snake_case key
 * such as member_id onto a camelCase field, and a key absent from the JSON leaves its field null.
 * All four values are kept as strings.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ByBloodModel {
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
