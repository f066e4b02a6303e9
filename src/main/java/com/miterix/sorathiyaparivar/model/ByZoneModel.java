/*
 * Holds one member entry from a Gson-parsed JSON response, pairing the ids, name and first mobile
 * number with the zone name. The JSON keys are snake_case and reach the camelCase fields only
 * through @SerializedName. A field can therefore be renamed freely, but changing an annotation
 * value stops that key from being read.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ByZoneModel {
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
     * Filled from zone_name; null when the key is absent.
     */
    @SerializedName("zone_name")
    @Expose
    private String zoneName;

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

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

}
