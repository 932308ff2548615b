package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Exposes public getters only. Every write goes through the accessor setters, and each getter
 * reads through its accessor so a managed Realm copy returns stored values.
 */
public class Profile extends RealmObject implements io.realm.c0 {

    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * searsId is a long, so an int passed to c(...) widens and lands here.
     */
    @SerializedName("sears_id")
    private long searsId;

    /**
     * The JSON key "is_verified" fills verified, which isVerified() returns.
     */
    @SerializedName("is_verified")
    private boolean verified;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("token")
    private String token;

    @SerializedName("points")
    private int points;

    public Profile() {
    }

    @Override
    public void h0(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String z1() {
        return this.firstName;
    }

    @Override
    public void O(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String r1() {
        return this.lastName;
    }

    @Override
    public void c(long searsId) {
        this.searsId = searsId;
    }

    @Override
    public long f1() {
        return this.searsId;
    }

    @Override
    public void f(boolean verified) {
        this.verified = verified;
    }

    @Override
    public boolean u0() {
        return this.verified;
    }

    @Override
    public void a0(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String p0() {
        return this.imageUrl;
    }

    @Override
    public void T(String token) {
        this.token = token;
    }

    @Override
    public String f0() {
        return this.token;
    }

    /**
     * j(int) writes points, and g0() reads them back.
     */
    @Override
    public void j(int points) {
        this.points = points;
    }

    @Override
    public int g0() {
        return this.points;
    }

    @Override
    public int a() {
        return this.id;
    }

    @Override
    public void a(int id) {
        this.id = id;
    }

    public int getId() {
        return a();
    }

    public String getFirstName() {
        return z1();
    }

    public String getLastName() {
        return r1();
    }

    public boolean isVerified() {
        return u0();
    }

    public long getSearsId() {
        return f1();
    }

    public String getToken() {
        return f0();
    }

    public int getPoints() {
        return g0();
    }

    public String getImageUrl() {
        return p0();
    }
}
