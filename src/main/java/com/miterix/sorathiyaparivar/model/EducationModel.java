/*
 * Holds one study row of a getEducation answer. Gson sets studyid and name from the JSON keys
 * named in @SerializedName, and a key the answer lacks leaves its field null.
 */
package com.miterix.sorathiyaparivar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EducationModel {
    @SerializedName("studyid")
    @Expose
    private String studyid;
    @SerializedName("name")
    @Expose
    private String name;

    public String getStudyid() {
        return studyid;
    }

    public void setStudyid(String studyid) {
        this.studyid = studyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
