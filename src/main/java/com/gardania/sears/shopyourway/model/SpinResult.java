/*
 * Describes the outcome inside a SpinResponse: a type string, an int quantity, a long confirmation
 * id and a winner flag, parsed by Gson from snake-case keys and persisted by Realm. Public getters
 * read through realmGet$, and the realmSet$ methods are its only setters.
 */
package com.gardania.sears.shopyourway.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SpinResult extends RealmObject {
    @SerializedName("type")
    private String type;
    @SerializedName("quantity")
    private int quantity;

    /**
     * Held as a long so confirmation ids beyond the int range parse without overflow; an absent
     * key leaves 0.
     */
    @SerializedName("confirmation_id")
    private long confirmationId;

    /**
     * Read with isWinner; it is false when the key is missing.
     */
    @SerializedName("winner")
    private boolean winner;

    public SpinResult() {
    }

    public long getConfirmationId() {
        return realmGet$confirmationId();
    }

    public void realmSet$confirmationId(long confirmationId) {
        this.confirmationId = confirmationId;
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    public String getType() {
        return realmGet$type();
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public boolean isWinner() {
        return realmGet$winner();
    }

    public void realmSet$winner(boolean winner) {
        this.winner = winner;
    }

    public long realmGet$confirmationId() {
        return confirmationId;
    }

    public int realmGet$quantity() {
        return quantity;
    }

    public String realmGet$type() {
        return type;
    }

    public boolean realmGet$winner() {
        return winner;
    }
}
