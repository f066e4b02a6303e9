/*
 * Declares the Retrofit endpoints that the screens read from the API server. Seven methods take no
 * argument and return a whole list; the other six send one query value to filter their list. Each
 * method only builds a Call, and nothing goes over the network until the caller runs execute() or
 * enqueue() on it. The JSON answer is turned into the declared model type by the converter that
 * AppConstant.getService() registers.
 */
package com.miterix.sorathiyaparivar;

import com.miterix.sorathiyaparivar.model.BusinessModel;
import com.miterix.sorathiyaparivar.model.ByBloodModel;
import com.miterix.sorathiyaparivar.model.ByBusinessModel;
import com.miterix.sorathiyaparivar.model.ByEducationModel;
import com.miterix.sorathiyaparivar.model.ByMainCommitteeModel;
import com.miterix.sorathiyaparivar.model.ByVillageModel;
import com.miterix.sorathiyaparivar.model.ByZoneModel;
import com.miterix.sorathiyaparivar.model.EducationModel;
import com.miterix.sorathiyaparivar.model.GalleryModel;
import com.miterix.sorathiyaparivar.model.MainCommitteeModel;
import com.miterix.sorathiyaparivar.model.ParivarDetailModel;
import com.miterix.sorathiyaparivar.model.VillageModel;
import com.miterix.sorathiyaparivar.model.ZoneMatriModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The API server's calls, relative to the base URL of AppConstant.getService().
 */
public interface AppInterface {

    @GET("getVillage")
    Call<List<VillageModel>> getVillage();

    /**
     * The id goes out as a query string, so getByVillage("3") requests getByVillage?id=3 under the
     * base URL, and a null id leaves the parameter out.
     */
    @GET("getByVillage")
    Call<List<ByVillageModel>> getByVillage(@Query("id") String id);

    @GET("getMemberDetail")
    Call<List<ParivarDetailModel>> getMemberDetail(@Query("id") String id);

    /**
     * Unlike the other filters, this value goes out as blood_group and carries the group text,
     * such as A+, rather than an id.
     */
    @GET("getByBlood")
    Call<List<ByBloodModel>> getByBlood(@Query("blood_group") String bloodGroup);

    @GET("getBusiness")
    Call<List<BusinessModel>> getBusiness();

    @GET("getByBusiness")
    Call<List<ByBusinessModel>> getByBusiness(@Query("id") String id);

    @GET("getEducation")
    Call<List<EducationModel>> getEducation();

    @GET("getByEducation")
    Call<List<ByEducationModel>> getByEducation(@Query("id") String id);

    @GET("getByZone")
    Call<List<ByZoneModel>> getByZone(@Query("id") String id);

    @GET("getGallery")
    Call<List<GalleryModel>> getGallery();

    /**
     * This call returns ByMainCommitteeModel rows, while getAarthikCommittee below returns
     * MainCommitteeModel rows; each answer is parsed into exactly the element type declared here.
     */
    @GET("getMainCommittee")
    Call<List<ByMainCommitteeModel>> getMainCommittee();

    @GET("getAarthikCommittee")
    Call<List<MainCommitteeModel>> getAarthikCommittee();

    /**
     * The path is spelled getaZoneCommittee as written, and its rows are read as ZoneMatriModel,
     * which reuses ByZoneModel's fields.
     */
    @GET("getaZoneCommittee")
    Call<List<ZoneMatriModel>> getaZoneCommittee();
}
