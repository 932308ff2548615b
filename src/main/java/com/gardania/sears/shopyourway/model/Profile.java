/*
 * Stores a user profile from JSON as a Realm object keyed by its int id. It holds first and last
 * names, a long sears_id, a verification flag, an image url, a token and an int points total. Each
 * field has a public getter that reads through its realmGet$ accessor, so the values come from the
 * database on a managed copy. There are no public setters, so changes go through the realmSet$
 * methods, inside a write transaction when the copy is managed.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Profile extends RealmObject implements io.realm.ProfileRealmProxyInterface {

    /**
     * As the primary key, id must be unique: an insert-or-update with the same id replaces the
     * stored Profile, while a plain insert of a duplicate fails.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Declared long, so values beyond the int range parse without error.
     */
    @SerializedName("sears_id")
    private long searsId;

    @SerializedName("is_verified")
    private boolean verified;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("token")
    private String token;

    /**
     * points is an int, so a missing key reads as 0, the same as a real zero balance.
     */
    @SerializedName("points")
    private int points;

    public Profile() {
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String realmGet$firstName() {
        return this.firstName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$lastName() {
        return this.lastName;
    }

    @Override
    public void realmSet$searsId(long searsId) {
        this.searsId = searsId;
    }

    @Override
    public long realmGet$searsId() {
        return this.searsId;
    }

    @Override
    public void realmSet$verified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public boolean realmGet$verified() {
        return this.verified;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$token() {
        return this.token;
    }

    @Override
    public void realmSet$points(int points) {
        this.points = points;
    }

    @Override
    public int realmGet$points() {
        return this.points;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    public int getId() {
        return realmGet$id();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public boolean isVerified() {
        return realmGet$verified();
    }

    public long getSearsId() {
        return realmGet$searsId();
    }

    public String getToken() {
        return realmGet$token();
    }

    public int getPoints() {
        return realmGet$points();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }
}
