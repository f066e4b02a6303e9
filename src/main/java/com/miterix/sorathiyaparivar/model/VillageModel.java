/*
 * Holds one village row of a getVillage answer. Gson sets villageid and name from the JSON keys in
 * @SerializedName, and a key the answer lacks leaves its field null.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VillageModel {
    @SerializedName("villageid")
    @Expose
    private String villageid;
    @SerializedName("name")
    @Expose
    private String name;

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
