/*
 * Gson target for one member row keyed by member_id and parivar_id, with study and hal strings
 * beside the name. Each field is filled from the JSON key in its @SerializedName, and a missing
 * key leaves it null.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ByEducationModel {
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("parivar_id")
    @Expose
    private String parivarId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("study")
    @Expose
    private String study;
    /**
     * Read from the JSON key hal exactly as sent; the class does no checking of its value.
     */
    @SerializedName("hal")
    @Expose
    private String hal;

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

    public String getStudy() {
        return study;
    }

    public void setStudy(String study) {
        this.study = study;
    }

    public String getHal() {
        return hal;
    }

    public void setHal(String hal) {
        this.hal = hal;
    }

}
