/*
 * Holds one family as getMemberDetail returns it: the family's name, address, zone and city, with
 * its members as a nested list of MemberDetailModel. It has getters only, because Gson sets the
 * private fields by reflection.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParivarDetailModel {
    @SerializedName("parivar_name")
    @Expose
    private String parivarName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Gson builds this list from the member_details array. It is null rather than empty when the
     * key is absent, so code that loops over it needs a null check.
     */
    @SerializedName("member_details")
    @Expose
    private List<MemberDetailModel> memberDetails;

    public String getParivarName() {
        return parivarName;
    }

    public String getAddress() {
        return address;
    }

    public String getZone() {
        return zone;
    }

    public String getCity() {
        return city;
    }

    public List<MemberDetailModel> getMemberDetails() {
        return memberDetails;
    }
}
