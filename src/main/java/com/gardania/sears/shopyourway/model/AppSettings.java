/*
 * Holds app-wide settings parsed by Gson from JSON and persisted as a Realm object: a contact
 * email and subject, terms, privacy and FAQ texts, two URLs and a list of Notification2 messages.
 * Each public getter returns the value of its matching realmGet$ accessor, so a managed Realm copy
 * reads its stored value rather than the plain field. Changes go through the realmSet$ methods,
 * which are the only setters here.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class AppSettings extends RealmObject {
    @SerializedName("contact_email")
    private String contactEmail;
    @SerializedName("contact_subject")
    private String contactSubject;
    @SerializedName("terms_and_conditions")
    private String termsAndConditions;
    @SerializedName("privacy_policy")
    private String privacyPolicy;
    @SerializedName("faq")
    private String faq;
    @SerializedName("messages")
    private RealmList<Notification2> messages;
    @SerializedName("syw_login_url")
    private String sywLoginUrl;
    @SerializedName("mweb_xtra_url")
    private String mwebXtraUrl;

    /**
     * Presets an empty messages list. Gson builds objects through this no-argument constructor, so
     * getMessages returns an empty list rather than null when the messages key is absent.
     */
    public AppSettings() {
        realmSet$messages(new RealmList<>());
    }

    public String getContactEmail() {
        return realmGet$contactEmail();
    }

    public void realmSet$contactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactSubject() {
        return realmGet$contactSubject();
    }

    public void realmSet$contactSubject(String contactSubject) {
        this.contactSubject = contactSubject;
    }

    public String getTermsAndConditions() {
        return realmGet$termsAndConditions();
    }

    public void realmSet$termsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getPrivacyPolicy() {
        return realmGet$privacyPolicy();
    }

    public void realmSet$privacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getFaq() {
        return realmGet$faq();
    }

    public void realmSet$faq(String faq) {
        this.faq = faq;
    }

    public RealmList<Notification2> getMessages() {
        return realmGet$messages();
    }

    public void realmSet$messages(RealmList<Notification2> messages) {
        this.messages = messages;
    }

    public String getSywLoginUrl() {
        return realmGet$sywLoginUrl();
    }

    public void realmSet$sywLoginUrl(String sywLoginUrl) {
        this.sywLoginUrl = sywLoginUrl;
    }

    public String getMwebXtraUrl() {
        return realmGet$mwebXtraUrl();
    }

    public void realmSet$mwebXtraUrl(String mwebXtraUrl) {
        this.mwebXtraUrl = mwebXtraUrl;
    }

    public String realmGet$contactEmail() {
        return contactEmail;
    }

    public String realmGet$contactSubject() {
        return contactSubject;
    }

    public String realmGet$termsAndConditions() {
        return termsAndConditions;
    }

    public String realmGet$privacyPolicy() {
        return privacyPolicy;
    }

    public String realmGet$faq() {
        return faq;
    }

    /**
     * Declared with the raw RealmList type; getMessages hands the same list back typed as
     * RealmList<Notification2>.
     */
    public RealmList realmGet$messages() {
        return messages;
    }

    public String realmGet$sywLoginUrl() {
        return sywLoginUrl;
    }

    public String realmGet$mwebXtraUrl() {
        return mwebXtraUrl;
    }
}
